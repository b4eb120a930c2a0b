/*
 * Counts UDP datagrams by their trimmed text, typically ip:port, in a static map that the HTTP
 * handler reads from another thread. start blocks forever, so it needs its own thread; shutdown
 * closes the socket, which makes a pending receive throw.
 */
package com.ai.ipu.count.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UdpServer {
	/**
	 * Static, so every instance shares one map and the handler needs no instance.
	 */
	private static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();
	private final DatagramSocket socket;

	public UdpServer(int port) throws IOException {
		socket = new DatagramSocket(port);
	}

	public static Map<String, Integer> getCounts() {
		return COUNTS;
	}

	//循环接收ip:端口并计数
	public void start() throws IOException {
		// One buffer is reused for every packet; only the first getLength bytes are read, so
		// leftovers from longer packets are ignored.
		byte[] buf = new byte[1024];
		while (true) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			socket.receive(packet);
			COUNTS.merge(new String(buf, 0, packet.getLength()).trim(), 1, Integer::sum);
		}
	}

	public void shutdown() {
		socket.close();
	}
}
