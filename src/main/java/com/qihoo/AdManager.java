/*
 * Shows ads and runs a points-based unlock through the AppConnect SDK for one Activity. The
 * constructor reads an app key from an asset file, registers it with AppConnect and prepares
 * pop-up ads, while banner() and cha() display ads. wanpuJifen() opens MainMenuActivity only when
 * the "pu_isAct" flag is set; otherwise it requests the points balance and offers the app-offers
 * wall. The points callback writes the balance or the unlock flag to the "data" preferences, so
 * later calls see what earlier callbacks stored.
 */
package com.qihoo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baiduapp.AppConnect;
import com.baiduapp.UpdatePointsListener;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AdManager implements UpdatePointsListener {
	private Context context;
	/**
	 * Points needed to unlock; the same amount is spent once the balance reaches it.
	 */
	private int PU_NEED_COIN=60;
	private int screenWidth;
	private int screenHeight;
	private boolean pu_isAct;
	private float pu_coin;
	private SharedPreferences prefs;
	private String wanpu;

	/**
	 * The context must be an Activity, because it is cast to read the display and, in banner(), to
	 * add views. The key is read first because AppConnect is initialised with it, and later calls
	 * fetch the instance by context alone.
	 */
	public AdManager(Context context) {
		this.context = context;
		Display mDisplay = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		screenWidth = mDisplay.getWidth();
		screenHeight = mDisplay.getHeight();

		prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		wanpu = getStrings31("pink_wanpu");
		AppConnect.getInstance(wanpu , "hiapk",context);
		AppConnect.getInstance(context).initPopAd(context);
	}

	public void banner() {
		LinearLayout ad = new LinearLayout(context);
		ad.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The banner goes into a full-width row pinned to the bottom, and addContentView places it
		// over the existing layout.
		AppConnect.getInstance(context).showBannerAd(context, ad);
		// 靠底部对齐
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		((Activity) context).addContentView(ad, layoutParams);
	}

	public void cha() {
		AppConnect.getInstance(context).showPopAd(context);			
	}
	
	public void wanpuJifen() {		
		AppConnect.getInstance(context).showPopAd(context);
		pu_isAct=prefs.getBoolean("pu_isAct", false);
		pu_coin=prefs.getFloat("pu_coin", 0);
		// The dialog quotes pu_coin as stored by an earlier callback, not the balance that
		// getPoints is fetching.
		if(!pu_isAct){
			AppConnect.getInstance(context).getPoints(this);
			new AlertDialog.Builder(context)
				.setTitle("系统提示")
				.setMessage("        尊敬的用户，开启游戏需要"+PU_NEED_COIN+"个积分，您当前有"+pu_coin+"个积分，可通过下载安装精品应用免费获得积分开启游戏，开启后可永久免费无广告使用！")
				.setPositiveButton("确定", (new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialoginterface, int i) {
						AppConnect.getInstance(context).showAppOffers(context);
					}
				}))
				.show();
		}else{
			Intent intent=new Intent(context, MainMenuActivity.class);
			context.startActivity(intent);	
		}
	}
	public void res() {
		pu_isAct=prefs.getBoolean("pu_isAct", false);
		if(!pu_isAct){
			AppConnect.getInstance(context).getPoints(this);
		}				
	}
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// A total of 0 or less changes nothing. For example, 45 is stored as pu_coin, while 75
		// sets pu_isAct and spends 60.
		if (pointTotal > 0) {	
			if(pointTotal<PU_NEED_COIN){
				SharedPreferences.Editor editor = prefs.edit();
				editor.putFloat("pu_coin", pointTotal);
				editor.commit();
			}else{
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("pu_isAct", true);
				editor.commit();
				AppConnect.getInstance(context).spendPoints(PU_NEED_COIN, this);		
			}			
		}
	}
	@Override
	public void getUpdatePointsFailed(String error) {
	}
	
	/**
	 * Reads 4096-byte chunks until end of stream, and ISO-8859-1 maps each byte to exactly one
	 * char.
	 */
	public static String InputStreamTOString(InputStream in) throws Exception{  
		        ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
		        byte[] data = new byte[4096];    
		        int count = -1;    
		        while((count = in.read(data,0,4096)) != -1)    
		            outStream.write(data, 0, count);    
		             
		        return new String(outStream.toByteArray(),"ISO-8859-1");    
		    } 

	public String getStrings31(String str) {

		String s = makeStr(str);
		String s_31 = ErToStr(getSer_31(s));

		return s_31;
	}
	private  String ErToStr(String binStr) {
		// 将二进制字符串以 NUL 为分割符 分割为二进制字符串数组
		String[] tempStr = ErToErArray(binStr);
		// 将二进制字符串数组转化为 unicode码, 再将unicode码转化为字符
		char[] tempChar = new char[tempStr.length];
		for (int i = 0; i < tempStr.length; i++) {
			tempChar[i] = BinstrToChar(tempStr[i]);
		}
		return String.valueOf(tempChar);
	}

	/**
	 * 将二进制字符串以 NUL 为分割符 分割为二进制字符串数组
	 * 
	 * @param str
	 *            二进制字符串
	 * @return 二进制字符串数组
	 */
	private  String[] ErToErArray(String str) {
		// String.split drops trailing empty pieces, so a final "NUL" adds no extra character.
		return str.split("NUL");
	}

	/**
	 * 将二进制字符串转化为二进制字符数组 再将二进制字符数组转化为字符
	 * 
	 * @param binStr
	 *            二进制字符串
	 * @return 字符
	 */
	private  char BinstrToChar(String binStr) {
		int[] temp = BinstrToIntArray(binStr);
		int sum = 0;
		for (int i = 0; i < temp.length; i++) {
			// Weights each digit by its distance from the right. For example, "101" gives 1<<2 +
			// 0<<1 + 1<<0 = 5.
			sum += temp[temp.length - 1 - i] << i;
		}
		return (char) sum;
	}

	/**
	 * 每位二进制字符转 int
	 */
	private  int[] BinstrToIntArray(String binStr) {
		char[] temp = binStr.toCharArray();
		int[] result = new int[temp.length];
		for (int i = 0; i < temp.length; i++) {
			// Subtracting 48 ('0') turns '0' and '1' into 0 and 1, while other characters give
			// other values.
			result[i] = temp[i] - 48;
		}
		return result;
	}

	
	
	public  String makeStr(String str){
		// Builds the asset name as a fixed prefix, then str, then a fixed suffix, each part made
		// from character codes.
		String mystr=IntForU(new int[]{100,105,97})+IntForU(new int[]{110,106,105,110,95})+IntForU(new int[]{105,110,100,105,99})+IntForU(new int[]{97,116,111,114,95});
		String s = str;
		mystr=mystr+s+IntForU(new int[]{46,112,110,103});
		return mystr;
	}
	
	public String getSer_31(String file){
		
		InputStream getFile = null;
		
		try {
			getFile=context.getAssets().open(file);
		} catch (IOException e) {
			Log.i("WEI", "getSet Exception");
			e.printStackTrace();
		}
		String ser=inputStream2String_31(getFile);
		return ser;
		
	}
	
	public String IntForU(int[] chs){
	
		String str="";
		for (int i = 0; i < (chs).length; i++) {
	    
			// Codes of 0xff or more are skipped rather than appended.
			if (chs[i] < 0xff) {
	    	   
				str += (char) chs[i];
			} 
		}
	
		return str;
	
	}
	

	private  String inputStream2String_31(InputStream is) {
		
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(is, "GB2312"));
		} catch (UnsupportedEncodingException e1) {
			 e1.printStackTrace();
		}
		StringBuffer buffer = new StringBuffer();
		// 跳过前 30 行
		for (int i = 0; i < 30; i++) {

			try {
				in.readLine();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		try {
			String line = "";
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}
	

	
		
	}
