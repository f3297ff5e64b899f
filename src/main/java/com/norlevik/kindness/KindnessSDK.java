/*
 * Runs a game's payment and activity-entry setup on top of the GuGame SDK and a second SDK reached
 * through otherClass. init stores the activity and callback, decides on a worker thread whether to
 * show the activity entry, and passes the service URL to KindnessTools. It then initialises GuGame
 * and starts otherClass, either at once or, when the buy-info reply asks for it, only once the
 * static isAllowOtherSDKInit flag becomes true. pay checks the operator configuration before
 * routing the payment. The order* methods run an OrderCallback and a toast on the UI thread. init
 * must run before the other methods, which read mContext and mActivity.
 */
package com.norlevik.kindness;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.gu.game.sdk.CasgameInterface;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.MD5;
import com.gugame.gusdk.ParamTool;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.othersdk.otherClass;
import com.norlevik.activity.StartActivity;
import com.norlevik.activity.WebActivityBase;
import com.norlevik.callback.KindnessCallbackBase;
import com.norlevik.callback.OrderCallback;
import com.norlevik.config.FileConfig;
import com.norlevik.statistics.Statistics;
import com.norlevik.statistics.UmengEvent;
import com.norlevik.tools.FileTools;
import com.norlevik.tools.KindnessTools;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class KindnessSDK{
	private static final String TAG = "KindnessSDK";
	/**
	 * 当前运营商
	 */
	private int mCurrentOperator = 0;
	/**
	 * 是否正在退出
	 */
	public static boolean  isExiting = false; 
	/**
	 * 是否允许其他SDK的初始化
	 */
	public static boolean isAllowOtherSDKInit = true;
	/**
	 * 获取客服信息的url
	 */
	private String mBack_url = "http://app.games.example:9448/complain/link.php";
	/**
	 * 当前支付Id
	 */
	private String mPayId = "";
	/**
	 * 回调接口对象
	 */
	private KindnessCallbackBase mSDKCallback;
	/**
	 * 上下文对象
	 */
	private Context mContext;
	/**
	 * 活动界面对象
	 */
	private WebActivityBase mWebActivity;
	
	/**
	 * 统计接口
	 */
	private Statistics mStatistics;
	
	/**
	 * After init this holds the same object as mContext; the Activity type is needed for
	 * runOnUiThread and StartActivity.
	 */
	private Activity mActivity;
	
	private KindnessHandler mKindnessHandler;
	/**
	 * 是否是联通包月
	 */
	private boolean isUnicomMonthly = false;
	
	/**
	 * KindnessHandler的两个命令标识
	 */
	public static final int HANDLER_ORDER = 0;
	public static final int HANDLER_EXIT = 1;
	public KindnessSDK(){
		super();
	}
		
	/**
	 * 初始化
	 * @param activity
	 * @param callbackBase
	 */
	public void init(Activity activity,KindnessCallbackBase callbackBase){
		mContext = activity;
		mActivity = activity;
		mSDKCallback = callbackBase;
		mKindnessHandler = new KindnessHandler(this);
		
		// This overload never assigns mWebActivity, so on a fresh instance the worker thread takes
		// the hideActivity branch.
		activity_init();
		setStatistics(UmengEvent.getInstance(getContext()));
		// The URL is read at this point, so setBack_url only has an effect if it is called before
		// init.
		KindnessTools.getKefuInfoByNet(mActivity, mBack_url, mSDKCallback);
		GuGame.getInstance().init(mActivity,mContext,true, true, mSDKCallback);
		otherSDKInit();
	}
	
	/**
	 * 初始化带有活动的
	 * @param activity
	 * @param callbackBase
	 * @param webActivity
	 */
	public void init(Activity activity,KindnessCallbackBase callbackBase,WebActivityBase webActivity){
		mContext = activity;
		mActivity = activity;
		mSDKCallback = callbackBase;
		mWebActivity = webActivity;
		mKindnessHandler = new KindnessHandler(this);
		
		// mWebActivity is assigned before the thread starts, so the worker sees it.
		activity_init();
		setStatistics(UmengEvent.getInstance(getContext()));
		KindnessTools.getKefuInfoByNet(mActivity, mBack_url, mSDKCallback);
		GuGame.getInstance().init(mActivity,mContext,true, true, mSDKCallback);
		otherSDKInit();//初始化其他SDK
	}
	
	/**
	 * 初始化其他SDK,需要时延迟到允许初始化后再执行
	 */
	private void otherSDKInit(){
		try{
			// The reply is handled on the main looper; the request argument is the signature
			// followed by ",0".
			CasgameInterface.getShowBuyInfo(mContext, new Handler(Looper.getMainLooper()){
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						try {
							// Only what == 0 is parsed. Any other what, a parse error, or a value
							// other than 16 at the looked-up key falls through to the immediate
							// otherClass init at the end.
							JSONObject jsonObject = new JSONObject(msg.obj.toString());
							if(!jsonObject.isNull("x")){
								ParamTool.setValue(jsonObject.optString("x"));
							}
							
							if(jsonObject.optInt(ParamTool.getValue("a1"),0)==16){
								// After this, only something setting the flag back to true, such
								// as setSound(true) in KindnessCallbackBase, lets the timer
								// proceed.
								isAllowOtherSDKInit = false;
								final Timer timer = new Timer();
								// Checks every 100 ms after a 5 s delay; the first tick that sees
								// the flag true cancels the timer and runs the init on the UI
								// thread, and until then it keeps ticking.
								timer.schedule(new TimerTask() {
										@Override
										public void run() {
											if(isAllowOtherSDKInit){
												timer.cancel();
												mActivity.runOnUiThread(new Runnable(){
													@Override
													public void run() {
														otherClass.getInstance().init(mContext, mActivity);
													}
												});
											}
										}
									}, 5000, 100);
								// Returning skips the immediate init at the end of handleMessage,
								// leaving it to the timer.
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					}
					otherClass.getInstance().init(mContext, mActivity);
				}
			},MD5.getSign(mContext)+",0");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	
	
	private void activity_init(){
		// The showHuoDong check, the show/hide callback and mWebActivity.init all run on this
		// worker thread, so implementations must not touch views without posting to the UI thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if("1".equals(PhoneUtils.showHuoDong(mActivity)) && mWebActivity != null){
					mSDKCallback.showActivity();
					mWebActivity.init(mContext);
				}else{
					mSDKCallback.hideActivity();
				}
			}
			  
		 }).start();
	} 
	
	/**
	 * 启动游戏活动界面
	 */
	public void startActivity(){
		StartActivity.start(mActivity,mWebActivity);
	}
	
	public void pay(String time){
		// Payment is refused only when the file exists and lacks the key found for
		// mCurrentOperator; without the file every operator proceeds.
		if(FileTools.isExistFile(mContext, "OperatorConfiguration.txt") && 
				!FileTools.checkField(mContext, "OperatorConfiguration.txt", FileConfig.OPERATOR_KEYS.get(mCurrentOperator))){
			Toast.makeText(mContext, "支付失败，当前运营商未开通！", Toast.LENGTH_SHORT).show();
			// The no-argument Handler uses the caller's Looper; orderFail follows the toast by 500
			// ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mSDKCallback.orderFail();
				}
			}, 500);
		}else{
			// Cleared before each payment so a leftover flag cannot suppress this payment's result
			// toast.
			isUnicomMonthly = false;
			//开始支付
			if(time.equals("99")){
				// Only provider type 2 takes the "99" route; other providers get a toast and no
				// order callback.
				if(PhoneUtils.getProvidersType(getContext()) == 2){
					isUnicomMonthly = true;
					GuGame.getInstance().UnicomCommand(mSDKCallback);
				}else{
					Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
				}
			}else{
				GuGame.getInstance().pay(time, isEgame(), mSDKCallback, mSDKCallback);
			}
		}
	}
	
	/**
	 * 订单支付成功
	 */
	public void orderSuccess(final OrderCallback orderCallback){
		// The OrderCallback runs before the toast and receives the pay ID current at that moment;
		// a monthly result skips the toast and clears the flag so the next result shows one.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				orderCallback.execute(getPayId());
				//联通包月不提示
				if(!isUnicomMonthly ){
					Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
				}else{
					isUnicomMonthly = false;
				}
			}
		});
	}
	
	/**
	 * 订单支付失败
	 */
	public void orderFail(final OrderCallback orderCallback){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				orderCallback.execute(getPayId());
				//联通包月不提示
				if(!isUnicomMonthly ){
					Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();
				}else{
					isUnicomMonthly = false;
				}
			}
		});
	}

	/**
	 * 订单支付取消
	 */
	public void orderCancel(final OrderCallback orderCallback){
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				orderCallback.execute(getPayId());
				//联通包月不提示
				if(!isUnicomMonthly){
					Toast.makeText(mActivity, "支付取消", Toast.LENGTH_SHORT).show();
				}else{
					isUnicomMonthly = false;
				}
			}
		});
	}
	
	/**
	 * 退出游戏需要调用的
	 */
	public void exit(){
		// When isExiting is already set, this call is skipped once; the flag is cleared either way
		// so the next exit() goes through.
		if(!isExiting){
			GuGame.getInstance().otherExit(mSDKCallback);
		}
		isExiting = false;
	}
	
	/**
	 * 活动恢复调用的 
	 */
	public void onResume(){
		GuGame.getInstance().onResume();
		otherClass.getInstance().onResume();
	}
	
	/**
	 * 活动暂停调用的 
	 */
	public void onPause(){
		GuGame.getInstance().onPause();
		otherClass.getInstance().onPuase();
	}
	
	public void onDestroy(){
		otherClass.getInstance().onDestroy();
		
		// Ends the whole process right after otherClass.onDestroy, so this call never returns to
		// the caller.
		System.exit(0);
	}

	/**
	 * 读取配置判断是否为egame,未配置时默认为是
	 */
	private boolean isEgame() {
		String isEgameStr = FileTools.getStrValueOfFile(mContext, "GuDaWord.txt", "isEgame");
		// Only the exact string "0" yields false; a missing key or any other value counts as
		// egame.
		return  isEgameStr == null || !"0".equals(isEgameStr);
	}

	/**
	 * 设置当前运营商
	 * @param currentOperator
	 */
	public void setCurrentOperator(int currentOperator) {
		this.mCurrentOperator = currentOperator;
	}
	
	/**
	 * 获取当前运营商
	 * @return
	 */
	public int getCurrentOperator() {
		return mCurrentOperator;
	}

	/**
	 * @return the activity
	 */
	public Activity getActivity() {
		return mActivity;
	}

	public Context getContext() {
		return mContext;
	}

	public KindnessCallbackBase getSDKCallback() {
		return mSDKCallback;
	}
	
	public KindnessHandler getKindnessHandler() {
		return mKindnessHandler;
	}

	/**
	 * 设置客服信息url
	 * @param back_url
	 */
	public void setBack_url(String back_url) {
		this.mBack_url = back_url;
	}

	public Statistics getStatistics() {
		return mStatistics;
	}

	public void setStatistics(Statistics statistics) {
		this.mStatistics = statistics;
	}

	/**
	 * 反馈支付结果的id
	 * @return
	 */
	public String getPayId() {
		return mPayId;
	}

	public void setPayId(String payId) {
		this.mPayId = payId;
	}

	
	
}
