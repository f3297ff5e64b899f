/*
 * Maps the callbacks that the GuGame SDK and otherClass make onto a smaller set of abstract hooks
 * that a game implements. setKong and setdrop turn numeric mode codes into on/off calls for the
 * customer-service, purchase, follow-screen, interaction and gift-drop features. setdrop then
 * schedules initFinish half a second later. Payment results from either path end in orderSuccess,
 * orderFail or orderCancel. setSound also sets the static KindnessSDK.isAllowOtherSDKInit flag
 * that KindnessSDK's deferred init polls.
 */
package com.norlevik.callback;

import android.os.Handler;
import android.util.Log;

import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.GuGameCallback;
import com.gugame.gusdk.OtherSDKCallback;
import com.gugame.othersdk.GuGameOtherCallback;
import com.gugame.othersdk.GuGameOtherExitCallback;
import com.gugame.othersdk.otherClass;
import com.norlevik.kindness.KindnessSDK;

public abstract class KindnessCallbackBase implements BuyInfoCallback,GuGameCallback,OtherSDKCallback,GuGameOtherExitCallback,ComplaintCallback{

	/**
	 * 控制互动开关关闭回调
	 */
	@Override
	public void setKong(int kefu, int goumai, int huDong) {
		//客服
		controlComplaint(kefu);
		//购买平台
		switch (goumai) {
		// goumai 0 to 2 are forwarded unchanged with the follow screen hidden; 3 and 4 become
		// purchase modes 0 and 2 with the screen shown; any other value calls neither hook.
		case 0:
			controlBuy(goumai);
			controlScreen(0);
			break;
		case 1:
			controlBuy(goumai);
			controlScreen(0);
			break;
		case 2:
			controlBuy(goumai);
			controlScreen(0);
			break;
		case 3:
			controlBuy(0);
			controlScreen(1);
			break;
		case 4:
			controlBuy(2);
			controlScreen(1);
			break;

		}
		
		// huDong 0 and 1 pass their own value to showTip and keep the hint and the close switch at
		// 0; 2 turns all three on; other values change nothing.
		switch (huDong) {
		case 0:  // 互动关闭
			showTip(huDong);
			showHDTip(0);
			controlClose(0);
			break;
		case 1: //互动开启
			showTip(huDong);
			showHDTip(0);
			controlClose(0);
			break;
		case 2:
			showTip(1);
			showHDTip(1);
			controlClose(1);
		}
	}

	/**
	 * 关闭声音
	 */
	public abstract void closeSound();
	/**
	 * 开启声音
	 */
	public abstract void openSound();

	/**
	 * 控制客服
	 * @param kefu 0:隐藏 1：创建
	 */
	public abstract void controlComplaint(int kefu);
	
	/**
	 * 控制购买开关
	 */
	public abstract void controlBuy(int goumai);
	
	/**
	 * 控制互动开关
	 * @param state 0 关 1 开
	 */
	public abstract void controlClose(int state);
	
	/**
	 * 控制关注微信显示情况
	 * 0隐藏 1创建
	 */
	public abstract void controlScreen(int state);

	/**
	 * 显示提示
	 * @param i
	 */
	public abstract void showTip(int i);
	
	/**
	 * 显示互动提示信息
	 * @param code
	 */
	public abstract void showHDTip(int code);

	/**
	 * 显示活动入口
	 */
	public abstract void showActivity();

	/**
	 * 隐藏活动入口
	 */
	public abstract void hideActivity();
	
	/**
	 * 设置声音
	 */
	@Override
	public  void setSound(boolean isSound){
		if(isSound){
			this.openSound();
			// Setting true lets KindnessSDK's polling timer start the deferred otherClass init,
			// and setting false holds that init back.
			KindnessSDK.isAllowOtherSDKInit = true;
		}else{
			this.closeSound();
			KindnessSDK.isAllowOtherSDKInit = false;
		}
	}

	@Override
	public void setMonth(int lt) {
	}
	
	@Override
	public void setMianFei(int mianFei) {
	}
	
	/**
	 * 控制礼包开关
	 */
	@Override
	public void setdrop(int a, int b, int c) {
	
		
		// 0 turns gift A and free props off, 1 turns both on, 2 drops A without free props; other
		// values leave both untouched.
		switch (a) {
		case 0:
			setDropGiftA(0);
			setDropGiftFree(0);
			break;
		case 1:
			setDropGiftA(1);
			setDropGiftFree(1);
			break;
		case 2:
			setDropGiftA(1);
			setDropGiftFree(0);
			break;
			
		}
		

		switch (b) {
		case 0:
			setDropGiftB(0);
			setDropGiftExit(0);
			break;
		case 1:
			setDropGiftB(1);
			setDropGiftExit(1);
			break;
		// Unlike 0 and 1, case 2 enables B without touching the exit-gift setting.
		case 2:
			setDropGiftB(1);
			break;
			
		}
		
		// Chooses a combination of C, D and E: 0 none, 1 all, 2 only C, 3 C and E, 4 C and D.
		switch (c) {
		case 0:
			setDropGiftC(0);
			setDropGiftD(0);
			setDropGiftE(0);
			break;
		case 1:
			setDropGiftC(1);
			setDropGiftD(1);
			setDropGiftE(1);
			break;
		case 2:
			setDropGiftC(1);
			setDropGiftD(0);
			setDropGiftE(0);
			break;
		case 3:
			setDropGiftC(1);
			setDropGiftD(0);
			setDropGiftE(1);
			break;
		case 4:
			setDropGiftC(1);
			setDropGiftD(1);
			setDropGiftE(0);
			break;
		}
		
		// The no-argument Handler binds to the calling thread's Looper, so setdrop must run on a
		// thread that has one; initFinish then runs there 500 ms after the switches above.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				initFinish();
			}
		}, 500);

	}
	/**
	 * 设置是否免费赠送道具
	 */
	public abstract void setDropGiftFree(int i);
	
	/**
	 * 设置是否赠送离开礼包
	 * @param i
	 */
	public abstract void setDropGiftExit(int i);

	/**
	 * 
	 * 设置A礼包是否掉落
	 * 0 不掉落
	 * 1 掉落
	 */
	public abstract void setDropGiftA(int i);
	
	/**
	 * 设置B礼包是否掉落
	 * 0 不掉落
	 * 1 掉落
	 * @param i
	 */
	public abstract void setDropGiftB(int i);
	

	/**
	 * 设置C是否掉落
	 * 0 不掉落
	 * 1 掉落
	 * @param i
	 */
	public abstract void setDropGiftC(int i);
	
	/**
	 * 设置D是否掉落
	 * 0 不掉落
	 * 1 掉落
	 * @param i
	 */
	public abstract void setDropGiftD(int i);

	/**
	 * 设置E是否掉落
	 * 0 不掉落
	 * 1 掉落
	 * @param i
	 */
	public abstract void setDropGiftE(int i);
	
	/**
	 * 初始化完成
	 */
	public abstract void initFinish();
	
	/**
	 * Results on the GuGame path go straight to the hooks, without the otherTj code that
	 * OtherPayCallback sends first.
	 */
	@Override
	public void paySusses() {
		orderSuccess();
	}

	@Override
	public void payFaild() {
		orderFail();
		
	}

	@Override
	public void payCancal() {
		orderCancel();
	}
	
	/**
	 * 订单支付成功
	 */
	public abstract void orderSuccess();

	/**
	 * 订单支付失败
	 */
	public abstract void orderFail();

	/**
	 * 订单支付取消
	 */
	public abstract void orderCancel();

	
	@Override
	public void GuGameExit() {
		GuGame.getInstance().GuGameExit();
	}

	@Override
	public void pay(String arg0, String arg1) {
		Log.i("alex", "arg0="+arg0+"/"+arg1);
		// A fresh OtherPayCallback is passed, so this payment's result comes back through the
		// inner class below.
		otherClass.getInstance().pay(arg0, arg1, new OtherPayCallback());
	}
	
	@Override
	public void orherExit() {
		// Passes this object itself, which qualifies as the exit callback because the class
		// implements GuGameOtherExitCallback.
		otherClass.getInstance().otherExit(this);
		
	}
	
	/**
	 * Non-static so it can call the outer abstract hooks; each result first passes its own code
	 * (20, 30 or 40) to GuGame.otherTj.
	 */
	public class OtherPayCallback implements GuGameOtherCallback{
		
		@Override
		public void paySusses() {
			GuGame.getInstance().otherTj(20);
			orderSuccess();
		}
		
		@Override
		public void payFaild(String msg) {
			GuGame.getInstance().otherTj(30);
			orderFail();
			// The failure message is only logged and is not passed to orderFail.
			Log.d("pay", "支付失败："+msg);
		}
		
		@Override
		public void payCancal() {
			GuGame.getInstance().otherTj(40);
			orderCancel();
			
		}
	}
	
}
