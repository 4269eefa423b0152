package com.ralvalor.rpcstubpool;

/**
 * Stand-in for the id service client library's rpc stub pool settings: empty, as nothing reads them.
 */
public class RpcStubPoolConfig {
}
