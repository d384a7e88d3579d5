/*
 * The stand-in server's TLS side (see StandInServer): it takes the app's TLS connections on 127.0.0.1:443
 * and hands each request on, in plain HTTP, to the in-process com.sun.net.httpserver server. It exists
 * because the app calls URLs such as https://app.example//mag/operative/v1/ad/listNotEndByPlace, whose
 * request target starts with "//", and com.sun.net.httpserver rejects such targets ("Bad request URI"):
 * here the request line's leading slashes are folded into one before it goes on.
 */
package net.duohuo.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLContext;

final class TlsFront {

	private final ServerSocket serverSocket;
	private final InetSocketAddress backend;
	private final ExecutorService executor;

	TlsFront(SSLContext context, int port, InetSocketAddress backend, ExecutorService executor) throws IOException {
		this.serverSocket = context.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.backend = backend;
		this.executor = executor;
		executor.execute(this::acceptLoop);
	}

	void close() {
		try {
			serverSocket.close();
		} catch (IOException ignored) {
		}
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				Socket client = serverSocket.accept();
				executor.execute(() -> relay(client));
			} catch (IOException e) {
				if (serverSocket.isClosed()) {
					return;
				}
			}
		}
	}

	private void relay(Socket client) {
		try (Socket server = new Socket()) {
			server.connect(backend);
			InputStream fromServer = server.getInputStream();
			OutputStream toClient = client.getOutputStream();
			executor.execute(() -> {
				byte[] buf = new byte[8192];
				try {
					for (int n; (n = fromServer.read(buf)) > 0; ) {
						toClient.write(buf, 0, n);
						toClient.flush();
					}
				} catch (IOException ignored) {
				} finally {
					closeQuietly(client);
				}
			});
			InputStream in = client.getInputStream();
			OutputStream toServer = server.getOutputStream();
			String head;
			while ((head = readHead(in)) != null) {
				int eol = head.indexOf("\r\n");
				String line = eol < 0 ? head : head.substring(0, eol);
				String[] parts = line.split(" ", 3);
				if (parts.length == 3 && parts[1].startsWith("//")) {
					parts[1] = "/" + parts[1].replaceFirst("^/+", "");
					head = parts[0] + " " + parts[1] + " " + parts[2] + (eol < 0 ? "" : head.substring(eol));
				}
				toServer.write(head.getBytes(StandardCharsets.ISO_8859_1));
				String lower = head.toLowerCase(Locale.ROOT);
				if (lower.contains("\ntransfer-encoding: chunked")) {
					copyChunked(in, toServer);
				} else {
					copy(in, toServer, contentLength(lower));
				}
				toServer.flush();
			}
		} catch (IOException ignored) {
		} finally {
			closeQuietly(client);
		}
	}

	/** The request line and headers up to and with the blank line, or null at the end of the stream. */
	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int c;
		int last4 = 0;
		while ((c = in.read()) >= 0) {
			out.write(c);
			last4 = (last4 << 8) | c;
			if (last4 == 0x0d0a0d0a) {
				return out.toString(StandardCharsets.ISO_8859_1);
			}
		}
		return null;
	}

	private static long contentLength(String lowerHead) {
		int at = lowerHead.indexOf("\ncontent-length:");
		if (at < 0) {
			return 0;
		}
		int end = lowerHead.indexOf("\r\n", at + 1);
		return Long.parseLong(lowerHead.substring(at + "\ncontent-length:".length(), end).trim());
	}

	private static void copy(InputStream in, OutputStream out, long length) throws IOException {
		byte[] buf = new byte[8192];
		while (length > 0) {
			int n = in.read(buf, 0, (int) Math.min(buf.length, length));
			if (n < 0) {
				throw new IOException("body cut short");
			}
			out.write(buf, 0, n);
			length -= n;
		}
	}

	private static void copyChunked(InputStream in, OutputStream out) throws IOException {
		while (true) {
			String sizeLine = readLine(in);
			out.write((sizeLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
			int size = Integer.parseInt(sizeLine.split(";")[0].trim(), 16);
			if (size == 0) {
				String trailer;
				do {
					trailer = readLine(in);
					out.write((trailer + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
				} while (!trailer.isEmpty());
				return;
			}
			copy(in, out, size + 2);
		}
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') {
				out.write(c);
			}
		}
		if (c < 0) {
			throw new IOException("stream ended");
		}
		return out.toString(StandardCharsets.ISO_8859_1);
	}

	private static void closeQuietly(Socket socket) {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}
}
