package com.peltarel.generic.logger.util;

import com.peltarel.generic.logger.constant.LogConstant;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends text as UDP datagrams to one host and port.
 */
public class UDPUtil {

	private String host;

	private int port;

	private String charset;

	/**
	 * @param charset the text's encoding; null means UTF-8
	 */
	public UDPUtil(String host, int port, String charset) {
		this.host = host;
		this.port = port;
		this.charset = charset == null ? LogConstant.CHARSET : charset;
	}

	/**
	 * Sends the text as one datagram.
	 */
	public void send(String text) throws IOException {
		byte[] data = text.getBytes(charset);
		DatagramSocket socket = new DatagramSocket();
		try {
			socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
		} finally {
			socket.close();
		}
	}
}
