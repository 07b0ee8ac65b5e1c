/*
 * Stand-in for the company's messaging server, which can't be had here: it prints each JSON body
 * POSTed to /messaging/send (the path in msgclient.properties) and answers 200.
 * Run: java stubs/MessagingServer.java [port]   (port 8080 by default)
 */
import java.net.InetSocketAddress;
import java.util.Scanner;

import com.sun.net.httpserver.HttpServer;

public class MessagingServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/messaging/send", exchange -> {
			System.out.println("Received: " + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Messaging server stand-in listening on port " + port);
	}
}
