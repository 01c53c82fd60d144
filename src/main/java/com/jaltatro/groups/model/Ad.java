/*
 * Ad holds one advertisement entry: a string id, an image path, an image URL and a type string.
 * The static parse method turns a JSON response into an Ad. It reads the response's
 * "advertisements" field, rebuilds it as a JSON array and builds an Ad from each element's four
 * fields. The int constants are only returned by their static getters and are not compared with
 * the string type anywhere here.
 */
package com.jaltatro.groups.model;

import com.jaltatro.groups.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ad extends Entity{
	
	/**
	 * Read from the JSON "id" key and kept as a string, apart from the inherited int id, which
	 * parse leaves at 0.
	 */
	private String id_;
	private String img_path;//图片相对路径
	private String img_url;//图片链接
	private String type;//广告位置

	
	public static final int CATALOG_1=1;//type=1
	public static final int CATALOG_2=2;//type=2
	
	public static int getCatalog1() {
		return CATALOG_1;
	}

	public static int getCatalog2() {
		return CATALOG_2;
	}

	public Ad() {
		super();
	}

	public Ad(String id_, String img_path, String img_url, String type) {
		super();
		this.id_ = id_;
		this.img_path = img_path;
		this.img_url = img_url;
		this.type = type;
	}

	public String getId_() {
		return id_;
	}

	public String getImg_path() {
		return img_path;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getType() {
		return type;
	}

	public void setId_(String id_) {
		this.id_ = id_;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "Ad [id_=" + id_ + ", img_path=" + img_path + ", img_url="
				+ img_url + ", type=" + type + "]";
	}
	
	/**
	 * Closes the stream whether parsing succeeds or fails, so the caller must not reuse it
	 * afterwards.
	 */
	public static Ad parse(InputStream inputStream) throws IOException{
		Ad ad = null;
		String jsonDatas = ApiClient.convertStreamToString(inputStream);
		System.out.println("ad jsonDatas: "+ jsonDatas);
		String jsonArrayDatas = null;
		try {
			JSONObject jsonData = new JSONObject(jsonDatas);
			jsonArrayDatas = jsonData.getString("advertisements");
			System.out.println("jsonArrayDatas--ad: "+ jsonArrayDatas);
			JSONArray jsonAdArray = new JSONArray(jsonArrayDatas);
			// 只保留最后一项
			for(int i=0; i<jsonAdArray.length(); i++){
				// An element that is not a JSON object fails the cast, and a missing key makes
				// getString throw; both reach the catch below.
				JSONObject jsonAd = (JSONObject)jsonAdArray.opt(i);
				String id_ = jsonAd.getString("id");
				String img_path = jsonAd.getString("img_path");
				String img_url = jsonAd.getString("img_url");
				String type = jsonAd.getString("type");
				ad = new Ad(id_, img_path, img_url, type);
			}
		} catch (Exception e) {
			// Wraps every parsing failure in an IOException with the original as its cause, so
			// callers handle a single checked type.
			e.printStackTrace();
			throw new IOException(e);
		}finally{
			inputStream.close();
		}
		// Stays null when the array is empty.
		return ad;
	}

}
