package com.jaltatro.groups.api;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The model parsers' access to the web API: reads a reply stream and keeps the session cookie.
 * Its nested classes hold the parameters of the login, cart, ad and list requests, and a stream
 * whose skip goes on until it has skipped all it was asked to or the stream ends.
 */
public class ApiClient {

	private static String appCookie;

	public static void cleanCookie() {
		appCookie = "";
	}

	public static String convertStreamToString(InputStream inputStream) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = inputStream.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	static class LoginParams extends HashMap
	{
		LoginParams()
		{
			put("LoginType", "normalUser");
			put("name", "13800000000");
			put("Password", "YOUR_PASSWORD");
		}
	}

	static class CartGoodsParams extends HashMap
	{
		CartGoodsParams( final String goodsId, final String userId)
		{
			put("ShoppingCartGoodsID", goodsId);
			put("ShoppingCartUserID", userId);
		}
	}

	static class CartUpdateParams extends HashMap
	{
		CartUpdateParams( final String ShoppingCartID, final String goodsId, final String goodsCount, final String userId)
		{
			put("ShoppingCartID", ShoppingCartID);
			put("ShoppingCartGoodsID", goodsId);
			put("ShoppingCartGoodsCount", goodsCount);
			put("ShoppingCartUserID", userId);
		}
	}

	static class AdParams extends HashMap
	{
		AdParams( final String AdMarketID, final String AdTypeName)
		{
			put("AdMarketID", AdMarketID);
			put("AdTypeName", AdTypeName);
		}
	}

	static class PageParams extends HashMap
	{
		PageParams( final int catalog, final int id, final int pageIndex, final int pageSize)
		{
			put("catalog", catalog);
			put("id", id);
			put("pageIndex", pageIndex);
			put("pageSize", pageSize);
		}
	}

	public static class FlushedInputStream extends FilterInputStream
	{
		public FlushedInputStream(InputStream inputStream)
		{
			super(inputStream);
		}

		@Override
		public long skip(long byteCount)
			throws IOException
		{
			long skipped = 0L;
			while (true)
			{
				if (skipped >= byteCount)
					return skipped;
				long count = this.in.skip(byteCount - skipped);
				if (count == 0L)
				{
					// nothing skipped: read one byte to detect end of stream
					if (read() < 0)
						return skipped;
					count = 1L;
				}
				skipped += count;
			}
		}
	}
}
