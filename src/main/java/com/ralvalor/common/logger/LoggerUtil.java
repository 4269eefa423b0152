/*
 * Static helpers that pass messages, with an optional throwable, to one shared java.util.logging
 * logger, with warn at WARNING and error at SEVERE.
 */
package com.ralvalor.common.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 日志工具类，通过java.util.logging输出
 */
public class LoggerUtil {
    /**
     * Looked up once by name, so the levels and handlers configured for that name govern every
     * call.
     */
    private static final Logger LOGGER = Logger.getLogger("com.ralvalor.common.logger");

    public static void info(String msg) {
        LOGGER.info(msg);
    }

    public static void warn(String msg) {
        LOGGER.warning(msg);
    }

    public static void warn(String msg, Throwable e) {
        LOGGER.log(Level.WARNING, msg, e);
    }

    public static void error(String msg) {
        LOGGER.severe(msg);
    }

    public static void error(String msg, Throwable e) {
        LOGGER.log(Level.SEVERE, msg, e);
    }

}
