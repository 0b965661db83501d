package com.norberio.ffbb.network;

/**
 * Base URLs. Each ends with a slash, so relative endpoint paths resolve beneath it.
 */
public class Server {

	// Serveur principal
	public static final String FFBB_SERVER = "https://mobiles.basket-app.example/php/v1_0_4/";

	public static final String DEV_SERVER = "http://webdev.basket-app.example/mobiles/php/test/";

	public static final String AD_SERVER = "https://www.basket-app.example/app/mobile/";

	public static final String WEBSERVICE_SERVER = "https://mobiles.basket-app.example/webservices/v1/";

}
