/*
 * Builds the exchange URLs for web activity pages and turns the status strings those pages report
 * into prize hand-offs or error toasts. init(Context, String, String) stores the context and
 * appends an ID segment and a fixed suffix to each of the three endpoint prefixes. Each sendPrize*
 * method parses its own status format and calls one of the abstract get*Prop hooks a subclass
 * supplies. That init should run before any sendPrize* call, so the toasts have a context and the
 * getters return complete URLs.
 */
package com.norlevik.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norlevik.tools.KindnessTools;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebActivityBase {
	private Context mContext;
	private String allStart = "http://app.games.example:9448/";//活动总url
	private String zjdEnd  = "Act/eggs/isExchange.php";//砸金蛋结尾部分url
	private String dhEnd = "Act/Exchange/isExchange.php";//兑换结尾部分url
	private String zpEnd = "Act/award/isExchange.php";//转盘结尾部分url
	private String mWEB_URL = "http://app.games.example:9448/allAct/index.php";//首页活动url
	/**
	 * Starts as the bare prefix; init appends to the current value, so each further init call adds
	 * another ID and suffix.
	 */
	private String mZJD_URL = allStart;
	private String mDH_URL = allStart;
	private String mZP_URL = allStart;
	private String mProID = "0";//所有活动产生的Prop_id
	
	//初始化活动url
	public void init(Context context,String allID,String proID) {
		mContext = context;
		// No separator is inserted, so with allID "12/" the result is prefix + "12/" +
		// "Act/eggs/isExchange.php"; allID must carry any slash it needs.
		mZJD_URL = mZJD_URL + allID + zjdEnd; 
		mDH_URL  = mDH_URL + allID + dhEnd;
		mZP_URL = mZP_URL + allID + zpEnd;
		mProID = proID; 
	}
	
	/**
	 * 砸金蛋
	 * @param status
	 */
	public void sendPrizeZaJinDan (String status) {
		// equals is called on status itself, so status must be non-null; "0" and the empty string
		// both mean there is nothing to exchange.
		if (status.equals("0") || "".equals(status)) {
			Toast.makeText(mContext, "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
		} else {
			// Any remaining text must be an integer, since a NumberFormatException from parseInt
			// is not caught here; only 3, 4 and 5 reach the hook, each passing its own value.
			int statusInt = Integer.parseInt(status);
			switch (statusInt) {
			case 3:
				getZaJinDanProp(statusInt);
				break;
			case 4:
				getZaJinDanProp(statusInt);
				break;
			case 5:
				getZaJinDanProp(statusInt);
				break;

			default:
				Toast.makeText(mContext, "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
	
	/**
	 * 兑换
	 * @param status
	 */
	public void sendPrizeDuiHuan(String status){
		try {
			JSONObject json = new JSONObject(status);
			// getInt and getString throw when a key is missing, so even the error replies need
			// both "status" and "type"; a missing key lands in the catch and shows the generic
			// failure toast.
			int codeStatus = json.getInt("status");
			String type = json.getString("type");
			switch(codeStatus){
				case 0:
					Toast.makeText(mContext, "该兑换码已使用", Toast.LENGTH_SHORT).show();
					break;
				case -1:
					Toast.makeText(mContext, "抱歉，无效兑换码", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					// For status 1 an empty type does nothing at all; otherwise KindnessTools
					// turns the type into a prop-code map for the subclass.
					if (!type.equals("")) {
						getDuiHuanProp(KindnessTools.getPropCodeMap(type));
					}
					break;
				default:
					Toast.makeText(mContext, "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
					break;
			}
		} catch (JSONException e) {
			Toast.makeText(mContext, "兑换失败", Toast.LENGTH_SHORT).show();
			Log.d("activity", "json参数解析错误: " + status);
			e.printStackTrace();
		}
	}

	/**
	 * 转盘
	 * @param status
	 */
	public void sendPrizeZhuanPan(String status){
		// The literal-first comparison tolerates null here, but parseInt below still needs an
		// integer string.
		if ("0".equals(status) || "".equals(status)) {
			Toast.makeText(mContext, "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
		} else {
			int statusInt = Integer.parseInt(status);
			// Only 4 through 8 count as prizes, so 3 and 9 both fall through to the retry toast.
			if (statusInt > 3 && statusInt < 9) {
				getZhuanPanProp(statusInt);
			}else {
				Toast.makeText(mContext, "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 砸金蛋得到奖品
	 * @param status
	 */
	protected abstract void getZaJinDanProp(int status);
	/**
	 * 兑换得到奖品
	 */
	protected abstract void getDuiHuanProp(Map<String, String> propCodeMap);
	/**
	 * 转盘得到奖品
	 */
	protected abstract void getZhuanPanProp(int status);
	
	//显示活动时调用的初始化
	public abstract void init(Context context);

	//获取游戏为各种活动准备的参数
	public String getWEB_URL() {
		return mWEB_URL;
	}
	
	public String getZJD_URL(){
		return mZJD_URL;
	}
	
	public String getDH_URL(){
		return mDH_URL;
	}
	
	public String getZP_URL(){
		return mZP_URL;
	}
	
	public String getProID(){
		return mProID;
	}
	
	public Context getContext() {
		return mContext;
	}
	
}
