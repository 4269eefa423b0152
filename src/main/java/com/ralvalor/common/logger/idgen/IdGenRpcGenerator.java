package com.ralvalor.common.logger.idgen;

import com.ralvalor.common.logger.thrift.idgenrpc.IdGenClient;
import com.ralvalor.rpcstubpool.RpcStubPoolConfig;

/**
 * 使用rpc方式，从rpc ID生成器获取id
 *
 */
public class IdGenRpcGenerator extends BaseIdGenerator {
    private IdGenClient idGenClient;

    /**
     * 默认连接单节点的服务
     */
    public IdGenRpcGenerator(String serviceName , String host, Integer port) {
        // Both constructors configure the shared IdGenClient singleton, so the most recently built
        // generator's settings apply to every generator.
        IdGenClient.getInstance().init(serviceName,host,port);
    }

    /**
     *
     * @param serviceName 服务名
     * @param host ip或域名
     * @param port 端口号
     * @param serverMode  服务模式
     * @param config 配置rpcstub池参数 {@link RpcStubPoolConfig}
     * @param timeout 超时时间
     */

    public IdGenRpcGenerator(String serviceName , String host, Integer port, Integer serverMode,
                             RpcStubPoolConfig config, Integer timeout) {
        IdGenClient.getInstance().init(serviceName,host,port,serverMode,config,timeout);
    }

    @Override
    public long createId() {
        // Returns -1 when the id service call throws or reports an error.
        return IdGenClient.getInstance().getLogId();
    }

}
