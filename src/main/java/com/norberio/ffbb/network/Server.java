package com.norberio.ffbb.network;

/**
 * Base URLs. Each ends with a slash, so relative endpoint paths resolve beneath it.
 */
public class Server {

	/**
	 * The system property ffbb.server, read once: a base ending with a slash (for example
	 * http://127.0.0.1:8080/) that every URL below moves to, keeping its own path. Unset, the
	 * public servers are used.
	 */
	private static final String BASE = System.getProperty("ffbb.server");

	// Serveur principal
	public static final String FFBB_SERVER = url("php/v1_0_4/", "https://mobiles.basket-app.example/php/v1_0_4/");

	public static final String DEV_SERVER = url("php/test/", "http://webdev.basket-app.example/mobiles/php/test/");

	public static final String AD_SERVER = url("mobile/", "https://www.basket-app.example/app/mobile/");

	public static final String WEBSERVICE_SERVER = url("webservices/v1/", "https://mobiles.basket-app.example/webservices/v1/");

	private static String url(String path, String defaultUrl) {
		return BASE == null ? defaultUrl : BASE + path;
	}

}
