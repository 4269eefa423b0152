import com.ralvalor.common.logger.idgen.IdGenRpcGenerator;
import com.ralvalor.rpcstubpool.RpcStubPoolConfig;

/**
 * Prints ids from the id service at the host and port given, in single node and then pool mode.
 */
public class IdGenExample {
    public static void main(String[] args) {
        String host = args[0];
        Integer port = Integer.valueOf(args[1]);
        IdGenRpcGenerator single = new IdGenRpcGenerator("example", host, port);
        System.out.println(single.createId() + " " + single.createId());
        IdGenRpcGenerator pool = new IdGenRpcGenerator("example", host, port, 1, new RpcStubPoolConfig(), 3000);
        System.out.println(pool.createId());
    }
}
