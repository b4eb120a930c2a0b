/*
 * Entry point that reads a UDP port and an HTTP port from the command line and keeps them in
 * static fields that other code can read or change through the static accessors. It starts the
 * HTTP server first and then the UDP server. Once main leaves its try block, normally or by an
 * exception, it shuts down whichever servers were created.
 */
package com.ai.ipu.count;

import com.ai.ipu.count.handler.JdkHttpSeverHandler;
import com.ai.ipu.count.http.HttpServer;
import com.ai.ipu.count.udp.UdpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.log4j.Logger;

public class CountServer {
	private final static transient Logger LOG = Logger.getLogger(CountServer.class);
	/**
	 * This stays 0 until main parses args[0].
	 */
	private static int UDP_SERVER_PORT = 0; //接收信息的UDP服务端口号
	private static int HTTP_SERVER_PORT = 0; //WEB服务端口号
	
	public static int getUDP_SERVER_PORT() {
		return UDP_SERVER_PORT;
	}

	public static void setUDP_SERVER_PORT(int uDP_SERVER_PORT) {
		UDP_SERVER_PORT = uDP_SERVER_PORT;
	}

	public static int getHTTP_SERVER_PORT() {
		return HTTP_SERVER_PORT;
	}

	public static void setHTTP_SERVER_PORT(int hTTP_SERVER_PORT) {
		HTTP_SERVER_PORT = hTTP_SERVER_PORT;
	}

	private CountServer() {
		
	}
	
	public static void main(String[] args) {
		UdpServer udpServer = null;
		HttpServer httpServer = null;
		try {
			// With fewer than two arguments nothing starts, and the finally block finds both
			// servers null.
			if (args == null || args.length < 2) {
				LOG.error("启动失败:无启动参数或参数少于2个.");
			}else {
				// A non-numeric argument throws NumberFormatException, which is caught below
				// before either server is constructed.
				UDP_SERVER_PORT = Integer.parseInt(args[0]);
				HTTP_SERVER_PORT = Integer.parseInt(args[1]);
				//启动WEB服务
				httpServer = new HttpServer(HTTP_SERVER_PORT);
				httpServer.start();
				//启动接收ip端口的UDP服务
				udpServer = new UdpServer(UDP_SERVER_PORT);
				udpServer.start();
			}
		}catch (Exception e) {
			LOG.debug("启动失败:" + e.getMessage());
			LOG.error("Exception", e);
		}finally {
			// A server is null here when startup failed or was skipped before it was constructed,
			// so only servers that exist are shut down.
			if (udpServer != null) {
				udpServer.shutdown();
			}
			if (httpServer != null) {
				httpServer.shutdown();
			}
		}
	}
	/**
	 * 启动HTTP服务器
	 * @throws IOException
	 */
	private static void startHttpServer() throws IOException {
		//8888为端口号，0为使用系统默认的最大连接数
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(8888), 0);
		// 绑定路径"/"到处理器，也就是定点和响应代码函数。：
		server.createContext("/", new JdkHttpSeverHandler());
		server.setExecutor(null);// 采用默认Executor。
		// The JDK server handles requests on its own threads, so start returns right after binding
		// the fixed port.
		server.start();
	}
}
