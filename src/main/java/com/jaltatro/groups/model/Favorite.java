/*
 * Favorite holds one saved product: its id, name, price, a single image value and a weight, all
 * kept as strings. The static parse method reads the response's "products" field as a JSON array.
 * For each element it reads the plain fields, then parses the "images" and "info" fields again as
 * JSON objects to pull out "list_big" and "weight". Each loop pass replaces the previous result,
 * so the object returned describes the last product in the array.
 */
package com.jaltatro.groups.model;

import com.jaltatro.groups.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favorite extends Entity{
	
	/*
	 * 收藏对象
	 * */
	private String product_id;
	private String product;
	private String price;
	/**
	 * Holds only the "list_big" value taken from the product's images object, not the whole images
	 * JSON.
	 */
	private String images;
	/**
	 * Taken from the "weight" key of the product's nested info object.
	 */
	private String weight;
	
	public Favorite() {
		super();
	}
	
	

	public Favorite(String product_id, String product, String price,
			String images, String weight) {
		super();
		this.product_id = product_id;
		this.product = product;
		this.price = price;
		this.images = images;
		this.weight = weight;
	}

	
	
	public String getImages() {
		return images;
	}



	public String getPrice() {
		return price;
	}



	public String getProduct() {
		return product;
	}



	public String getProduct_id() {
		return product_id;
	}



	public String getWeight() {
		return weight;
	}



	public void setImages(String images) {
		this.images = images;
	}



	public void setPrice(String price) {
		this.price = price;
	}



	public void setProduct(String product) {
		this.product = product;
	}



	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}



	public void setWeight(String weight) {
		this.weight = weight;
	}



	@Override
	public String toString() {
		return "Favorite [product_id=" + product_id + ", product=" + product
				+ ", price=" + price + ", images=" + images + "]";
	}


	/**
	 * The stream is closed in the finally block on every path, including when parsing throws.
	 */
	public static Favorite parse(InputStream inputStream) throws IOException{
		Favorite collection = null;
		String jsonDatas = ApiClient.convertStreamToString(inputStream);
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
				// The images field must itself contain JSON object text; if it does not, the
				// JSONException is wrapped as an IOException below.
				String bigImage = new JSONObject(images).getString("list_big");
				String info = jsonMyGood.getString("info");
				String weight = new JSONObject(info).getString("weight");
				// With three products, the value returned holds the third product's fields.
				collection = new Favorite(product_id, product, price, bigImage, weight);
			}
		} catch (Exception e) {
			// Any failure, whether a missing key, bad nested JSON or a failed cast, surfaces to
			// the caller as an IOException with its cause attached.
			e.printStackTrace();
			throw new IOException(e);
		}finally{
			inputStream.close();
		}
		// Still null when the products array is empty.
		return collection;
	}

}
