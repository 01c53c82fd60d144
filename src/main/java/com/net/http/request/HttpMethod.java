/*
 * Selects whether parameters go in the query string or the POST body.
 */
package com.net.http.request;

public enum HttpMethod {
	Get, Post
}
