/*
 * Wraps the JDK HTTP server on a given port, sending every path to the count-reporting handler;
 * construct, start, then shutdown.
 */
package com.ai.ipu.count.http;

import com.ai.ipu.count.handler.JdkHttpSeverHandler;

import java.io.IOException;
import java.net.InetSocketAddress;

public class HttpServer {
	private final com.sun.net.httpserver.HttpServer server;

	public HttpServer(int port) throws IOException {
		server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", new JdkHttpSeverHandler());
	}

	public void start() {
		server.start();
	}

	public void shutdown() {
		// A zero delay stops at once without waiting for open exchanges.
		server.stop(0);
	}
}
