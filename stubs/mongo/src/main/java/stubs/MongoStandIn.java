// Stand-in for MongoDB (with GridFS): the served in-memory server of the MongoDB wire protocol,
// listening on 127.0.0.1 at the port given (27017 by default) until the process is stopped.
// The served server has no $text search; here a $text filter matches a document when any of the
// searched words (or the quoted phrase) stands, case aside, in one of its text values.
package stubs;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.bson.Document;
import de.bwaldvogel.mongo.backend.CollectionOptions;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import de.bwaldvogel.mongo.backend.memory.MemoryCollection;
import de.bwaldvogel.mongo.backend.memory.MemoryDatabase;

public class MongoStandIn {

	public static void main(String[] args) throws InterruptedException {
		MongoServer server = new MongoServer(new MemoryBackend() {
			@Override
			public MemoryDatabase openOrCreateDatabase(String name) {
				return new MemoryDatabase(name, getCursorRegistry()) {
					@Override
					protected MemoryCollection openOrCreateCollection(String collection, CollectionOptions options) {
						return new MemoryCollection(this, collection, options, getCursorRegistry()) {
							@Override
							protected boolean documentMatchesQuery(Document document, Document query) {
								if (!query.containsKey("$text"))
									return super.documentMatchesQuery(document, query);
								Document rest = new Document(query);
								String search = String.valueOf(((Document) rest.remove("$text")).get("$search"));
								return matchesText(document, search.toLowerCase(Locale.ROOT))
										&& super.documentMatchesQuery(document, rest);
							}
						};
					}
				};
			}
		});
		server.bind("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 27017);
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
		System.out.println("MongoDB stand-in listening on 127.0.0.1:" + server.getLocalAddress().getPort());
		Thread.currentThread().join();
	}

	/** Whether the quoted phrase, or else any one of the words, stands in a text value of the document. */
	static boolean matchesText(Object value, String search) {
		if (value instanceof Map)
			return ((Map<?, ?>) value).values().stream().anyMatch(v -> matchesText(v, search));
		if (value instanceof Collection)
			return ((Collection<?>) value).stream().anyMatch(v -> matchesText(v, search));
		if (!(value instanceof String))
			return false;
		String text = ((String) value).toLowerCase(Locale.ROOT);
		if (search.startsWith("\""))
			return text.contains(search.replace("\"", ""));
		return Arrays.stream(search.split("\\s+")).anyMatch(word -> !word.isEmpty()
				&& Arrays.asList(text.split("[^\\p{L}\\p{N}]+")).contains(word));
	}
}
