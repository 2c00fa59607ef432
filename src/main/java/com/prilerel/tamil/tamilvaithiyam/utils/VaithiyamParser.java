/*
 * Turns a JSON response into question-and-answer objects and reads its total count; malformed
 * input throws to the caller.
 */
package com.prilerel.tamil.tamilvaithiyam.utils;

import com.prilerel.tamil.tamilvaithiyam.pojo.VaithiyamPojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VaithiyamParser {

	
	public static ArrayList<VaithiyamPojo> getParseJson(String response) throws Exception{
		ArrayList<VaithiyamPojo> vaithiyamPojos = new ArrayList<VaithiyamPojo>();
		JSONObject jsonObject = new JSONObject(response);
		JSONArray questionsData = jsonObject.getJSONArray("data");
		for(int i=0;i<questionsData.length();i++){
			// Each element of "data" needs "questions" and "answers" string fields, or parsing
			// throws.
			vaithiyamPojos.add(new VaithiyamPojo(questionsData.getJSONObject(i).
					getString("questions"), questionsData.getJSONObject(i).getString("answers")));
		}
		return vaithiyamPojos;
	}
	
	public static int getParseTotalCount(String response) throws Exception{
		// A missing "count" yields -1, and a non-numeric value makes parseInt throw.
		String count = new JSONObject(response).optString("count", "-1");
		return Integer.parseInt(count);
	}
	
}
