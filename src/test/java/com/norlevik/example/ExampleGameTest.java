/*
 * Robolectric tests that drive ExampleGame and its KindnessSDK through buttons, callbacks and the
 * web bridge, judging by toasts and by log lines under the game's tag, otherClass and GuGame.
 * Background work is awaited by polling the logs while running the main looper. start clears the
 * log once the web init line shows, so each check sees only its own lines.
 */
package com.norlevik.example;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gu.game.sdk.CasgameInterface;
import com.norlevik.activity.StartActivity;
import com.norlevik.kindness.KindnessSDK;

import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
	private ExampleGame game;

	private static String logs(String tag) {
		// Messages are joined by commas, so assertions check exact order and count.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining(","));
	}

	private static void await(String tag, String message) throws InterruptedException {
		// Up to 60 rounds of 100 ms, about six seconds; the final assert prints what was logged.
		for (int i = 0; i < 60 && !logs(tag).contains(message); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(logs(tag), logs(tag).contains(message));
	}

	private ExampleGame start() throws InterruptedException {
		game = Robolectric.setupActivity(ExampleGame.class);
		await(ExampleGame.TAG, "web init");
		ShadowLog.clear();
		return game;
	}

	private void click(int button) {
		((ViewGroup) game.info.getParent()).getChildAt(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String toast(Runnable action) {
		// Resetting first means a null result proves the action showed no toast.
		ShadowToast.reset();
		action.run();
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void initShowsTheEventsWithTheWebActivityAndHidesThemWithout() throws Exception {
		start();
		assertEquals("http://app.games.example:9448/game1/Act/eggs/isExchange.php", game.web.getZJD_URL());
		new KindnessSDK() {
		}.init(game, game.callback);
		await(ExampleGame.TAG, "hideActivity");
		assertFalse(logs(ExampleGame.TAG).contains("showActivity"));
	}

	@Test
	public void otherSdkInitsAtOnceOrOnceSoundIsAllowed() throws Exception {
		Robolectric.setupActivity(ExampleGame.class);
		await("otherClass", "init");
		ShadowLog.clear();
		// With this buy info a fresh game logs nothing under otherClass for over five seconds,
		// until setSound(true); finally restores the default for other tests.
		CasgameInterface.buyInfo = "{\"a1\":16}";
		try {
			start();
			Thread.sleep(5300);
			ShadowLooper.idleMainLooper();
			assertEquals("", logs("otherClass"));
			game.callback.setSound(true);
			await("otherClass", "init");
		} finally {
			CasgameInterface.buyInfo = "{}";
		}
	}

	@Test
	public void payFollowsOperatorSimAndBillingAnswer() throws Exception {
		start();
		// Operator 2 fails at once with a not-opened toast, then with a plain failure toast half a
		// second later; under operator 1 the SIM operator code decides between no toast and
		// failure.
		game.sdk.setCurrentOperator(2);
		assertEquals("支付失败，当前运营商未开通！", toast(() -> game.sdk.pay("5")));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		game.sdk.setCurrentOperator(1);
		TelephonyManager telephony = game.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSimOperator("46001");
		assertNull(toast(() -> game.sdk.pay("99")));
		shadowOf(telephony).setSimOperator("46000");
		assertEquals("支付失败", toast(() -> game.sdk.pay("99")));
		ShadowLog.clear();
		// The Pay button goes through the handler with pay id 5, which the order callback logs.
		assertEquals("支付失败", toast(() -> click(1)));
		assertEquals("order 5", logs(ExampleGame.TAG));
	}

	@Test
	public void exitFinishesTheGame() throws Exception {
		start();
		click(3);
		assertTrue(game.isFinishing());
	}

	@Test
	public void eventsScreenLoadsThePageAndHandsPrizesBack() throws Exception {
		start();
		click(2);
		// The Events click only records the intent, so the test builds StartActivity from it; the
		// bridge then answers from game.web.
		StartActivity events = Robolectric.buildActivity(StartActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		WebView webView = (WebView) ((ViewGroup) events.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(game.web.getWEB_URL(), shadowOf(webView).getLastLoadedUrl());
		StartActivity.Bridge bridge = (StartActivity.Bridge) shadowOf(webView).getJavascriptInterface("kindness");
		assertEquals("1001", bridge.getProID());
		assertEquals("wheel prize 5", toast(() -> bridge.sendPrizeZhuanPan("5")));
	}

	@Test
	public void prizesGiveThePropOrATip() throws Exception {
		ExampleGame.Web web = start().web;
		// Egg: 0 or empty gives the no-prize tip, 4 reaches the game and 6 gives retry. Exchange:
		// status 0, -1, 1 and 2 give used, invalid, the prop map and retry, and bad JSON gives a
		// plain failure. Wheel: 8 reaches the game and 3 gives retry.
		String none = "兑换失败,暂无奖品可以兑换", retry = "兑换失败,请稍后重试";
		assertEquals(none, toast(() -> web.sendPrizeZaJinDan("0")));
		assertEquals(none, toast(() -> web.sendPrizeZaJinDan("")));
		assertEquals("egg prize 4", toast(() -> web.sendPrizeZaJinDan("4")));
		assertEquals(retry, toast(() -> web.sendPrizeZaJinDan("6")));
		assertEquals("该兑换码已使用", toast(() -> web.sendPrizeDuiHuan("{\"status\":0,\"type\":\"\"}")));
		assertEquals("抱歉，无效兑换码", toast(() -> web.sendPrizeDuiHuan("{\"status\":-1,\"type\":\"\"}")));
		// The map prints in the order of the type string, as getPropCodeMap keeps it.
		assertEquals("exchange prize {gold=100, gem=5}", toast(() -> web.sendPrizeDuiHuan("{\"status\":1,\"type\":\"gold:100,gem:5\"}")));
		assertEquals(retry, toast(() -> web.sendPrizeDuiHuan("{\"status\":2,\"type\":\"\"}")));
		assertEquals("兑换失败", toast(() -> web.sendPrizeDuiHuan("not json")));
		assertEquals("wheel prize 8", toast(() -> web.sendPrizeZhuanPan("8")));
		assertEquals(retry, toast(() -> web.sendPrizeZhuanPan("3")));
	}

	@Test
	public void billingSwitchesMapToTheGameAndFinishInit() throws Exception {
		start().callback.setKong(1, 3, 2);
		// Each billing switch call yields six game-side calls in a fixed order, each given 0 or 1.
		assertEquals("controlComplaint 1,controlBuy 0,controlScreen 1,showTip 1,showHDTip 1,controlClose 1", logs(ExampleGame.TAG));
		ShadowLog.clear();
		game.callback.setdrop(2, 2, 3);
		assertEquals("setDropGiftA 1,setDropGiftFree 0,setDropGiftB 1,setDropGiftC 1,setDropGiftD 0,setDropGiftE 1", logs(ExampleGame.TAG));
		// initFinish comes between 400 and 500 ms of virtual time after setdrop.
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertFalse(logs(ExampleGame.TAG).contains("initFinish"));
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(logs(ExampleGame.TAG).contains("initFinish"));
	}

	@Test
	public void otherSdkPayResultsReachTheGame() throws Exception {
		// Every result reports the pay id set here, 7, not the 5 passed to pay, and logs its own
		// otherTj code.
		start().sdk.setPayId("7");
		assertEquals("支付失败", toast(() -> game.callback.pay("5", "x")));
		assertEquals("支付成功", toast(() -> game.callback.new OtherPayCallback().paySusses()));
		assertEquals("支付取消", toast(() -> game.callback.new OtherPayCallback().payCancal()));
		assertEquals("order 7,order 7,order 7", logs(ExampleGame.TAG));
		assertEquals("otherTj 30,otherTj 20,otherTj 40", logs("GuGame"));
	}
}
