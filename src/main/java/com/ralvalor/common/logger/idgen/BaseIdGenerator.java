/*
 * Abstract base whose subclasses return a new id from createId.
 */
package com.ralvalor.common.logger.idgen;

/**
 * id生成器基类
 */
public abstract class BaseIdGenerator {

    public abstract long createId();

}
