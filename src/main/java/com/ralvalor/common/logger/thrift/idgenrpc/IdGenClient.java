/*
 * Keeps one shared client to a remote id generator, created lazily by the synchronized
 * getInstance. init must run before getLogId: it stores the service name and builds a single-node
 * or pooled IDGClient. getLogId then requests a "logId" id keyed by service name and local host
 * name. If init never ran, the null client throws inside the try and -1 is returned.
 */
package com.ralvalor.common.logger.thrift.idgenrpc;

import com.ralvalor.common.logger.LoggerUtil;
import com.ralvalor.idgenclient.start.IDGClient;
import com.ralvalor.rpcstubpool.RpcStubPoolConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 内部使用的Rpc IdGen生成单例
 */
public class IdGenClient {
    private static final String LOG_ID_TYPE = "logId";

    private String serviceName;
    private String host;
    private Integer port;

    private IDGClient idgClient = null;

    private static IdGenClient idGenClient = null;

    private IdGenClient() {
    }

    public static synchronized IdGenClient getInstance() {
        if (idGenClient == null) {
            idGenClient = new IdGenClient();
        }
        return idGenClient;
    }


    /**
     * 连接单节点的服务
     * @param serviceName 服务名
     * @param host ip或域名
     * @param port 端口号
     */
    public void init(String serviceName,String host,Integer port){
        // Passing a zero server mode with null config and timeout makes the other init take its
        // single-node branch.
        init(serviceName,host,port,0,null,null);
    }


    /**
     * 连接多服务端的线程池方式，需要设定下面三个参数
     */
    public void init(String serviceName, String host, Integer port,Integer serverMode,RpcStubPoolConfig config,Integer timeout){
        this.serviceName = serviceName;
        // If any one of the three is null, the single-node client is used and the others are
        // ignored.
        if(serverMode == null || config == null || timeout == null) {
            //单点rpc
            idgClient = new IDGClient(host,port);
        } else {
            //超时时间，线程池参数
            idgClient = new IDGClient(host,port,serverMode,config,timeout);
        }
        // A failed init is only logged; the client is kept, so later getLogId calls still use it.
        boolean initFlag = idgClient.init();

        if (!initFlag) {
            LoggerUtil.error("idClient init faild!");
        } else {
            LoggerUtil.info("IdGenClient init complated...");
        }

    }


    /**
     * 对外提供接口，用于生成日志id
     */
    public long getLogId() {
        long id;
        try {
            // For service "orders" on host "web01" the key is "orders-web01".
            id = idgClient.getId(LOG_ID_TYPE, serviceName + "-" + getHostName(), null);
        } catch (Exception e) {
            LoggerUtil.error("idgen happened exception!exception detail", e);
            //调用异常时返回-1
            return -1;
        }
        //返回-1时代表“idgen服务异常。”
        if (id == -1) {
            LoggerUtil.warn("idgen service happened error!");
        }
        return id;
    }

    /**
     * 获取主机名
     */
    private String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            LoggerUtil.warn("exception happened!", e);
        }
        // A null host name becomes the text "null" in the key, e.g. "orders-null".
        return null;
    }

}
