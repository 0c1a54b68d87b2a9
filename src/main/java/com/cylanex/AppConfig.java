/*
 * Holds two mutable static values: a counter and the backend base URL.
 */
package com.cylanex;

public class AppConfig {

 
	public static int counter=0;
	
    public static String baseUrl = "http://backend.example/androidapp/";

}
