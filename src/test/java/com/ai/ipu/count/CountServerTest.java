/*
 * Runs the count server end to end: one test feeds it datagrams and reads the HTTP report, the
 * other checks the errors logged for bad start arguments.
 */
package com.ai.ipu.count;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URL;
import java.util.Scanner;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class CountServerTest {
	@Test
	public void countsReportsAndServesThem() throws Exception {
		// The first port is expected to take UDP and the second HTTP; main runs on its own thread
		// because it does not return.
		new Thread(() -> CountServer.main(new String[] { "39001", "39002" })).start();
		// Gives both servers time to bind before packets go out.
		Thread.sleep(1000);
		DatagramSocket socket = new DatagramSocket();
		// The repeated address should reach 2, and the padded one should be trimmed and reach 1.
		for (String report : new String[] { "10.0.0.1:8080", " 10.0.0.2:9090\n", "10.0.0.1:8080" }) {
			socket.send(new DatagramPacket(report.getBytes(), report.length(), InetAddress.getLoopbackAddress(), 39001));
		}
		Thread.sleep(500);
		String body = new Scanner(new URL("http://127.0.0.1:39002/").openStream()).nextLine();
		assertTrue(body.contains("10.0.0.1:8080=2") && body.contains("10.0.0.2:9090=1"));
	}

	@Test
	public void badStartsLogTheirErrors() {
		StringWriter log = new StringWriter();
		Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
		// One argument is too few, so startup should log the argument error.
		CountServer.main(new String[] { "9000" });
		// "x" fails integer parsing; the log must also name the exception type.
		CountServer.main(new String[] { "x", "8080" });
		String text = log.toString();
		assertTrue(text.contains("启动失败:无启动参数或参数少于2个.")
				&& text.contains("启动失败:For input string: \"x\"")
				&& text.contains("NumberFormatException"));
	}
}
