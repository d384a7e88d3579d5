/*
 * Wraps another SSLSocketFactory so that each socket it creates has TLSv1.2 turned on when the
 * socket supports it but has it disabled. Every createSocket overload forwards to the delegate and
 * then passes the new socket through patch. Cipher suite queries go straight to the delegate
 * unchanged.
 */
package net.duohuo.magappx;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 包装 SSLSocketFactory，在每个连接上启用 TLSv1.2（老系统默认未开启）
 */
public class Tls12SocketFactory extends SSLSocketFactory {

	/**
	 * The wrapped factory that actually builds every socket; this class only adjusts the enabled
	 * protocol list afterwards.
	 */
	final SSLSocketFactory delegate;

	public Tls12SocketFactory(SSLSocketFactory base) {
		this.delegate = base;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
		return patch(delegate.createSocket(s, host, port, autoClose));
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		return patch(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return patch(delegate.createSocket(host, port, localHost, localPort));
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return patch(delegate.createSocket(host, port));
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return patch(delegate.createSocket(address, port, localAddress, localPort));
	}

	/**
	 * Adds TLSv1.2 to the protocols already enabled, keeping their order, but only when it is
	 * missing and the socket lists it as supported. Without the supported check,
	 * setEnabledProtocols would reject a protocol the implementation lacks. A socket that is not
	 * an SSLSocket is returned as is.
	 */
	private Socket patch(Socket s) {
		if (s instanceof SSLSocket) {
			SSLSocket socket = (SSLSocket) s;
			List<String> enabled = new ArrayList<>(Arrays.asList(socket.getEnabledProtocols()));
			if (!enabled.contains("TLSv1.2") && Arrays.asList(socket.getSupportedProtocols()).contains("TLSv1.2")) {
				enabled.add("TLSv1.2");
				socket.setEnabledProtocols(enabled.toArray(new String[enabled.size()]));
			}
		}
		return s;
	}
}
