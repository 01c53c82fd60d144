/*
 * FavoriteList gathers every saved product in a response into a list of Favorite objects. Its
 * parse follows the same extraction steps as Favorite.parse, reading "products", "images" and
 * "info", but appends each result instead of overwriting it. It then records the element count in
 * pageSize. The catalog and newsCount fields are left at 0 by parse. The string condition
 * constants and the serialVersionUID are only returned through static getters here.
 */
package com.jaltatro.groups.model;

import com.jaltatro.groups.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteList extends Entity{
	
	private static final long serialVersionUID = 1L;
	
	/*
	 * 商品收藏列表
	 * */

	private int catalog;
	private int pageSize;
	private int newsCount;
	

	/**
	 * Raw list holding Favorite instances in response order; getFavorites returns this same
	 * reference, so changes made by callers are visible here.
	 */
	private List  favorites = new ArrayList();

	/**
	 * The string codes "0" to "3" are not used by parse or any other instance method in this
	 * class.
	 */
	public static final String CATALOG_Condition_0="0";
	public static final String CATALOG_Condition_1="1";
	public static final String CATALOG_Condition_2="2";
	public static final String CATALOG_Condition_3="3";
	

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public static String getCatalogCondition0() {
		return CATALOG_Condition_0;
	}

	public static String getCatalogCondition1() {
		return CATALOG_Condition_1;
	}

	public static String getCatalogCondition2() {
		return CATALOG_Condition_2;
	}

	public static String getCatalogCondition3() {
		return CATALOG_Condition_3;
	}

	public int getCatalog() {
		return catalog;
	}

	public List getFavorites() {
		return favorites;
	}

	public int getNewsCount() {
		return newsCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCatalog(int catalog) {
		this.catalog = catalog;
	}


	public void setFavorites(List favorites) {
		this.favorites = favorites;
	}

	public void setNewsCount(int newsCount) {
		this.newsCount = newsCount;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String toString() {
		return "FavoriteList [catalog=" + catalog + ", pageSize=" + pageSize
				+ ", newsCount=" + newsCount + ", favorites=" + favorites + "]";
	}


	/**
	 * Always builds a new FavoriteList, so repeated calls never add to an earlier result.
	 */
	public static FavoriteList parse(InputStream inputStream) throws IOException{
		FavoriteList favoriteList = new FavoriteList();
		String jsonDatas = ApiClient.convertStreamToString(inputStream);
		System.out.println("FavoriteList ---jsonDatas: "+ jsonDatas);
		String jsonArrayDatas = null;
		try {
			JSONObject jsonData = new JSONObject(jsonDatas);
			//Result for field products
			jsonArrayDatas = jsonData.getString("products");
			JSONArray jsonMyGoodsArray = new JSONArray(jsonArrayDatas);
			for(int i=0; i<jsonMyGoodsArray.length(); i++){
				JSONObject jsonMyGood = (JSONObject)jsonMyGoodsArray.opt(i);
				String product_id = jsonMyGood.getString("product_id");
				String product = jsonMyGood.getString("product");
				String price = jsonMyGood.getString("price");
				String images = jsonMyGood.getString("images");
				// Needs the images field to contain JSON object text with a "list_big" key;
				// otherwise the whole parse fails.
				String bigImage = new JSONObject(images).getString("list_big");
				String info = jsonMyGood.getString("info");
				// Weight comes from the nested info object, so a product without an info object
				// containing "weight" also aborts the parse.
				String weight = new JSONObject(info).getString("weight");
				
				Favorite favorite = new Favorite(product_id, product, price, bigImage, weight);
				// Appends rather than replaces; for example, two products give a list of size 2.
				favoriteList.getFavorites().add(favorite);
			}
			// Sets the field directly, with the same effect as setPageSize; it equals the number
			// of array elements, for example 2.
			favoriteList.pageSize = jsonMyGoodsArray.length();
		} catch (Exception e) {
			// Any element failure discards the partly built list, because the method throws
			// instead of returning it.
			e.printStackTrace();
			throw new IOException(e);
		}finally{
			// The stream is closed on both the success and failure paths, so callers must not read
			// from it again.
			inputStream.close();
		}
		return favoriteList;
	}
}
