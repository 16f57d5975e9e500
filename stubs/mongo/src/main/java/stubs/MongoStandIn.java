// Stand-in for MongoDB (with GridFS): the served in-memory server of the MongoDB wire protocol,
// listening on 127.0.0.1 at the port given (27017 by default) until the process is stopped.
package stubs;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

public class MongoStandIn {

	public static void main(String[] args) throws InterruptedException {
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 27017);
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
		System.out.println("MongoDB stand-in listening on 127.0.0.1:" + server.getLocalAddress().getPort());
		Thread.currentThread().join();
	}
}
