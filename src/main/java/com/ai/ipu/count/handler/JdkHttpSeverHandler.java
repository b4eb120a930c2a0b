package com.ai.ipu.count.handler;

import com.ai.ipu.count.udp.UdpServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class JdkHttpSeverHandler implements HttpHandler {
	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = UdpServer.getCounts().toString().getBytes("UTF-8");
		// The length is in bytes, so it must come from the encoded array.
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
