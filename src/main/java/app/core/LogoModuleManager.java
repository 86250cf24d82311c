/*
 * Drives the SDK's eid lifecycle: one-time module setup, fetching a server eid through LoadDoor,
 * falling back to a locally generated eid, binding updates and scheduling gathering alarms. init()
 * runs initModules once and, after privacy consent, runInitTasks once, guarded by the static
 * initLock and flags. requestEid takes the same lock, so an eid request and init never overlap.
 * eid and localEid are cached in static fields and refilled from LogoStore on demand. Gathering
 * keeps its timing in ReportPrefs, which doGather and shouldGather read to decide whether alarms
 * are due.
 */
package app.core;

import app.util2.NetworkUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sec.utils.LoadDoor;

import core.AlarmScheduler;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import logo.TaskRunner;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoModuleManager {

	public static volatile LogoModuleManager instance;
	// 保证 初始化 只执行一次
	public static ReentrantLock initLock = new ReentrantLock();
	public static volatile boolean initialized = false;
	// 隐私同意后只执行一次 eid 请求和数据采集
	public static volatile boolean gatherStarted = false;

	/**
	 * Cached server eid, filled lazily by getEid, and only from a stored value of exactly 116
	 * characters.
	 */
	public static String eid;
	/**
	 * Cached local eid, set only after it passes verifyLocalEid or is freshly generated and both
	 * parts are stored.
	 */
	public static String localEid;
	public Context context;

	public LogoModuleManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Keyed by note + "_" + span, so repeated doGather calls reuse one Runnable until the garbage
	 * collector clears it.
	 */
	public Map<String, SoftReference<Runnable>> runnableCache = new HashMap<>();

	public static LogoModuleManager getInstance(Context context) {
		if (instance == null) {
			synchronized (LogoModuleManager.class) {
				if (instance == null) {
					instance = new LogoModuleManager(context);
				}
			}
		}
		return instance;
	}

	public void init() {
		try {
			// Waits up to 20 seconds for initLock and gives up silently if it is not obtained.
			// Each flag is set only after its step returns, so a step that throws is retried on
			// the next call. Errors are logged and reported, never rethrown.
			if (!initLock.tryLock(20, TimeUnit.SECONDS)) {
				return;
			}
			if (!initialized) {
				FileLog.logDebug("INIT_TAG", "start init.");
				initModules();
				initialized = true;
			}
			if (SdkConfig.isAcceptPrivacy() && !gatherStarted) {
				runInitTasks();
				gatherStarted = true;
			}
		} catch (Exception e) {
			FileLog.logException("LogoModuleManager", e);
			ErrorReporter.getInstance().report(e);
		} catch (Throwable t) {
			FileLog.logException("LogoModuleManager", t);
			ErrorReporter.getInstance().report(new Exception(t));
		} finally {
			// This check is needed because the early return after a failed tryLock also reaches
			// finally without holding the lock.
			if (initLock.isHeldByCurrentThread()) {
				initLock.unlock();
			}
		}
	}

	public void initModules() {
		EventTracker.getInstance().setServerUrl(SdkInfo.getSdkVersion());
		EventTracker.getInstance().init(context, ServerUrls.errorMsgUrl);
		LogoServerConfigs.getInstance().fetchServerConfigs();
		// May throw LogoException on a bad generated length. init catches it, and initialized then
		// stays false.
		generateLocalEid();
	}

	public void runInitTasks() {
		// Requested first because doGather returns early without an eid. updateEidQuietly then
		// swallows its own failures.
		ensureEid();
		doGather(0, null);
		updateEidQuietly();
	}

	public void ensureEid() {
		// Retries based on the prefix of the error's current code. A no-connection failure
		// registers a listener that re-requests the eid on TaskRunner once connectivity returns. A
		// timeout retries once at once. Any other failure is only logged and reported.
		try {
			requestEid(false);
		} catch (LogoException e) {
			FileLog.logException("LogoModuleManager", e);
			ErrorReporter.getInstance().report(e);
			if (e.getErrorCode().getCurrentCode().startsWith(ErrorCode.NO_CONNECT_ERROR.getCode())) {
				NetworkChangeMonitor.getInstance(context).setListener(new NetworkChangeMonitor.NetworkStateListener() {
					@Override
					public void onStateChanged(boolean isConnected) {
						TaskRunner.getInstance().execute(new Runnable() {
							@Override
							public void run() {
								recreateEid();
							}
						});
					}
				});
			} else if (e.getErrorCode().getCurrentCode().startsWith(ErrorCode.TIMEOUT_ERROR.getCode())) {
				recreateEid();
			}
		} catch (Exception e) {
			FileLog.logException("LogoModuleManager", e);
			ErrorReporter.getInstance().report(e);
		}
	}

	public void doGather(int note, String span) {
		// note selects the node name: 1 is login, 2 is order, anything else is init. The method
		// returns early in four cases: there is no eid; an alarm for this node and span started
		// less than 3600000 ms (one hour) ago; the node has no config; or shouldGather says the
		// interval has not passed.
		if (TextUtils.isEmpty(getEid())) {
			return;
		}
		String sNote = "init";
		switch (note) {
		case 1:
			sNote = "login";
			break;
		case 2:
			sNote = "order";
			break;
		}
		long startTime = ReportPrefs.getAlarmStartTime(this.context, sNote, span);
		if (ReportPrefs.shouldTriggerAlarm(this.context, sNote, span) && System.currentTimeMillis() - startTime < 3600000L) {
			FileLog.logDebug("LogoModuleManager", "doGather node=" + note + ",append=" + span + " has exist so result.");
			return;
		}
		final Map<String, GatherConfigs.GatherConfig> gatherConfigs = GatherConfigs.GatherConfigManager.getInstance().getGatherConfigs(context);
		if (gatherConfigs == null || gatherConfigs.isEmpty()) {
			FileLog.logDebug("LogoModuleManager", "gather config is empty, then return.");
			return;
		}
		final GatherConfigs.GatherConfig gatherConfig = gatherConfigs.get(sNote);
		if (gatherConfig == null || gatherConfig.items.size() == 0) {
			FileLog.logDebug("LogoModuleManager", sNote + " gather config is empty, then return.");
			return;
		}
		if (!shouldGather(startTime, gatherConfig)) {
			return;
		}
		final String nodeType = sNote;
		Runnable runnable = null;
		SoftReference<Runnable> cacheRun = runnableCache.get(sNote + "_" + span);
		if (cacheRun != null) {
			runnable = cacheRun.get();
		}
		if (runnable == null) {
			runnable = new Runnable() {
				@Override
				public void run() {
					try {
						// 收集任务开始
						Map<String, GatherConfigs.GatherConfig> latestConfigs = GatherConfigs.GatherConfigManager.getInstance().getGatherConfigs(context);
						GatherConfigs.GatherConfig latestConfig = latestConfigs == null ? null : latestConfigs.get(nodeType);
						scheduleGather(nodeType, span, latestConfig != null && latestConfig.items.size() > 0 ? latestConfig : gatherConfig);
					} catch (Throwable t) {
						FileLog.logException("LogoModuleManager", t);
						ErrorReporter.getInstance().report(new Exception(t));
					}
				}
			};
			runnableCache.put(sNote + "_" + span, new SoftReference<>(runnable));
		}
		// The same Runnable is posted now and again after 3000 ms, so scheduleGather can run
		// twice, each time resetting the start time and alarms.
		Scheduler.execute(runnable);
		Scheduler.executeDelayed(runnable, 3000L);
	}

	/**
	 * 是否执行采集逻辑
	 */
	public boolean shouldGather(long startTime, GatherConfigs.GatherConfig gatherConfig) {
		// Returns true on the first gather, when there is no stored start time, or once now is
		// past startTime plus 24 hours divided by dailyTimes. A dailyTimes of zero or less never
		// gathers.
		if (gatherConfig.dailyTimes > 0) {
			if (startTime <= 0) {
				FileLog.logDebug("LogoModuleManager", "first gather.");
				return true;
			}
			Calendar preCal = Calendar.getInstance();
			// Computed in float, then truncated to long. For example, dailyTimes 4 gives 6 h =
			// 21600000 ms, so a gather at 08:00 allows the next one after 14:00.
			long interval = (long) (24.0F / gatherConfig.dailyTimes * 60.0F * 60.0F * 1000.0F);
			long nextGatherMills = startTime + interval;
			preCal.setTimeInMillis(nextGatherMills);
			Calendar current = Calendar.getInstance();
			if (DebugConfig.isDebug()) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				FileLog.logDebug("LogoModuleManager", "now=" + format.format(current.getTime()) + ",last gather=" + format.format(startTime) + ",gather point=" + format.format(preCal.getTime()));
			}
			if (current.after(preCal)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 调度采集闹钟
	 */
	public void scheduleGather(String item, String span, GatherConfigs.GatherConfig gatherConfig) {
		// Records now as the alarm start time, then clears the stored total and the history
		// records for this node and span. It then schedules one repeating alarm per frequency key,
		// carrying that key's item list, and finally stores the sum of all repeats as the total.
		if (DebugConfig.isDebug()) {
			ArrayList<String> items = new ArrayList<String>();
			for (int i = 0; i < gatherConfig.items.size(); i++) {
				items.addAll(gatherConfig.items.valueAt(i));
			}
			FileLog.logDebug("GatherConfig", "gather config note = " + item + ",key count = " + items.size() + ",keys = " + Arrays.toString(items.toArray()));
		}

		long currentTime = System.currentTimeMillis();
		ReportPrefs.setAlarmStartTime(context, item, span, currentTime);
		ReportPrefs.setAlarmTotalAmount(context, item, span, 0);
		FileLog.logDebug("LogoModuleManager", "delete history record num = " + HistoryStore.getInstance(context).deleteRecords(item, span));

		int size = gatherConfig.items.size();
		int totalRepeat = 0;
		int repeat = 0;
		int key = 0;
		ArrayList<String> items = null;
		for (int i = 0; i < size; i++) {
			key = gatherConfig.items.keyAt(i);
			items = gatherConfig.items.get(key);
			Bundle data = new Bundle();
			data.putInt("key", key);
			data.putString("node", item);
			data.putString("append", span);
			data.putStringArrayList("items", items);
			// Float division followed by a ceiling. For example, totalCount 10 with key 3 gives
			// ceil(3.33) = 4 repeats.
			repeat = (int) Math.ceil(gatherConfig.totalCount / (float) key);
			data.putInt("repeat", repeat);
			totalRepeat += repeat;
			// The action is unique per node, span and key, so the per-alarm count reset and the
			// scheduled alarm refer to the same entry.
			String action = String.format("a_a_gather_%s_%s_%s", item, span, key);
			FileLog.logDebug("LogoModuleManager", "set gather alarm action = " + action + ",repeat = " + repeat + ",frequency = " + key + ",items = " + Arrays.toString(items.toArray()));
			// 重置每个闹钟采集次数计数器
			ReportPrefs.resetGatherCount(context, action);
			AlarmScheduler.schedule(context, action, data, true);
		}
		FileLog.logDebug("LogoModuleManager", "total alarm repeat count = " + totalRepeat);
		ReportPrefs.setAlarmTotalAmount(context, item, span, totalRepeat);
	}

	/**
	 * 更新 eid
	 */
	public void updateEidQuietly() {
		try {
			updateEid();
		} catch (Exception e) {
			FileLog.logException("LogoModuleManager", e);
		}
	}

	public void recreateEid() {
		// Reports RETRY_SUCCESS only if an eid is available afterwards. Every throwable is logged
		// and dropped, so the retry paths never see a failure.
		try {
			FileLog.logDebug("LogoModuleManager", "recreate eid");
			requestEid(false);
			if (!TextUtils.isEmpty(getEid())) {
				ErrorReporter.getInstance().report(new LogoException(ErrorCode.RETRY_SUCCESS));
			}
		} catch (Throwable e) {
			FileLog.logException("LogoModuleManager", e);
		}
	}

	public String getEid() {
		// Loads from LogoStore only while the cache is empty and the stored value has exactly 116
		// characters. Otherwise it returns the cached value, which may be null or empty.
		if (TextUtils.isEmpty(eid)) {
			String serverEid = LogoStore.getInstance().getServerLogo();
			if (null != serverEid && serverEid.length() == 116) {
				eid = serverEid;
			}
		}
		return eid;
	}

	public String getEidOrEmpty() {
		// Falls back in order: the server eid; then, only when the local-eid switch is on, the
		// verified local eid; then a freshly generated one. Any failure, including a generation
		// error, yields an empty string.
		try {
			if (!TextUtils.isEmpty(getEid())) {
				return getEid();
			}
			if (!ReportPrefs.isLocalEidOn(context)) {
				return "";
			}
			if (!TextUtils.isEmpty(getLocalEid())) {
				return getLocalEid();
			}
			return generateLocalEid();
		} catch (Exception e) {
			FileLog.logException("LogoModuleManager", e);
			ErrorReporter.getInstance().report(e);
		} catch (Throwable e) {
			FileLog.logException("LogoModuleManager", e);
			ErrorReporter.getInstance().report(new Exception(e));
		}
		return "";
	}

	/**
	 * 请求 eid
	 */
	public void requestEid(boolean isPreEid) throws IOException, LogoException, JSONException {
		try {
			// Holds initLock for the whole request. In normal mode it returns at once if a
			// 116-character eid is stored. With isPreEid it goes on only when a local eid exists,
			// its event-report flag is off and the local-eid switch is on. Native code not loaded
			// or no network throws LogoException, while a disabled global switch returns quietly.
			// After a non-empty reply it marks the sent local eid as reported, validates and
			// stores the new eid, then saves the bind digest.
			initLock.lock();
			if (isPreEid) {
				String fakeLocalEid = getLocalEid();
				if (TextUtils.isEmpty(fakeLocalEid)
						|| ReportPrefs.isEventReportOn(context, fakeLocalEid)) {
					return;
				}
			}
			String storedEid = getEid();
			if (!isPreEid
					&& (!TextUtils.isEmpty(storedEid) && storedEid.length() == 116)) {
				FileLog.logDebug("LogoModuleManager", "has eid, need return");
				return;
			}
			if (!LoadDoor.getInstance().isLoaded()) {
				throw new LogoException(ErrorCode.JNI_LOAD_ERROR);
			}
			if (!NetworkUtils.isNetworkConnected(context)) {
				// reset() clears any detail or suffix left on the shared constant, so the prefix
				// checks in ensureEid see the plain code.
				throw new LogoException(ErrorCode.NO_CONNECT_ERROR.reset());
			}
			if (!ReportPrefs.isGlobalSwitchOn(context)) {
				FileLog.logDebug("LogoModuleManager", "global switch enable == false");
				return;
			}
			JSONObject params = RequestBuilder.buildEidParams(context);
			String currentLocalEid = getLocalEid();
			if (!TextUtils.isEmpty(currentLocalEid)
					&& ReportPrefs.isLocalEidOn(context)) {
				params.put(StringTable.getString(62), currentLocalEid);
			} else if (isPreEid) {
				return;
			}
			String checkSum = RequestBuilder.getCheckSum(context);
			FileLog.logDebug("LogoModuleManager", "checkSum = " + checkSum);
			params.put(StringTable.getString(63), checkSum);
			FileLog.logDebug("LogoModuleManager", params.toString());
			String response = LoadDoor.getInstance().sendRequest(params.toString());
			if (TextUtils.isEmpty(response)) {
				throw new LogoException(ErrorCode.COLLECT_ERROR.reset().setDetail("original info = " + params));
			}
			DataHolder eidHolder = ReportSender.parseEidResponse(response);
			if (params.has(StringTable.getString(62))) {
				ReportPrefs.setEventReport(context, params.optString(StringTable.getString(62)), 1);
			}
			storeEid(eidHolder);
			saveBoundStatus(params);
		} finally {
			if (initLock.isHeldByCurrentThread()) {
				initLock.unlock();
			}
		}
	}

	public void storeEid(DataHolder eidHolder) throws LogoException {
		String newEid = eidHolder.value;
		// Rejects any eid whose length isn't 116 with FORMAT_ERROR, carrying the bad value as
		// detail. A failed LogoStore write raises STORE_ERROR.
		if (newEid.length() != 116) {
			FileLog.logDebug("LogoModuleManager", "bad eid = " + newEid + ",eid.length = " + newEid.length());
			throw new LogoException(ErrorCode.FORMAT_ERROR.reset().setDetail("bad eid =" + newEid));
		}
		if (!LogoStore.getInstance().saveServerLogo(newEid)) {
			throw new LogoException(ErrorCode.STORE_ERROR);
		}
	}

	public void saveBoundStatus(JSONObject params) {
		String curEid = getEid();
		// Does nothing without an eid. Otherwise it stores a digest of the eid concatenated with a
		// field read from a nested object of the request.
		if (TextUtils.isEmpty(curEid)) {
			return;
		}
		String o = params.optJSONObject(StringTable.getString(54)).optString(StringTable.getString(68));
		ReportPrefs.setBindEid(context, DigestUtil.digest(curEid + o));
		FileLog.logDebug("LogoModuleManager", "saveBoundStatus e=" + curEid + ",o=" + o + ",bind=" + ReportPrefs.getBindEid(context) + "\n");
	}

	/**
	 * 更新eid
	 * 
	 * @throws IOException
	 * @throws JSONException
	 */
	public void updateEid() throws IOException, JSONException {
		// Runs only when the bind switch is on and both an eid and an OAID are available. It
		// throws LogoException when native code isn't loaded or there is no network. An empty
		// request body skips sending, and the bind digest is refreshed only when the reply reports
		// success.
		if (!ReportPrefs.isBindSwitchOn(context)) {
			return;
		}
		if (!LoadDoor.getInstance().isLoaded()) {
			throw new LogoException(ErrorCode.JNI_LOAD_ERROR);
		}
		if (!NetworkUtils.isNetworkConnected(context)) {
			throw new LogoException(ErrorCode.NO_CONNECT_ERROR.reset());
		}
		if (TextUtils.isEmpty(getEid()) || TextUtils.isEmpty(OaidManager.getInstance().getOaid(context))) {
			return;
		}
		JSONObject request = RequestBuilder.buildUpdateParams(context);
		if (request.length() == 0) {
			return;
		}
		FileLog.logDebug("LogoModuleManager", "urlString=" + ServerUrls.crlImageUrl + ",request=" + request);
		String response = LoadDoor.getInstance().sendRequest(request.toString());
		if (TextUtils.isEmpty(response)) {
			throw new LogoException(ErrorCode.COLLECT_ERROR.reset().appendCode("updateFields").setDetail("original info = " + request));
		}
		if (ReportSender.isSuccess(response)) {
			saveBoundStatus(request);
		}
	}

	/**
	 * 保证 localEid 同一个应用生命周期中至始只获取一次
	 */
	public String getLocalEid() {
		// A stored value that verifyLocalEid rejects is not cached, so the store is read again on
		// the next call.
		if (TextUtils.isEmpty(localEid)) {
			String eid = LogoStore.getInstance().getLocalLogo();
			if (!TextUtils.isEmpty(eid) && verifyLocalEid(eid)) {
				localEid = eid;
			}
		}
		return localEid;
	}

	/**
	 * 生成共 148 位的本地 eid：前 116 位是 eid，其余为校验用的关联数据
	 */
	public synchronized String generateLocalEid() {
		// Synchronized so that two callers can't generate and store different local eids at the
		// same time. It returns the existing verified value when there is one. Otherwise the
		// generated string must have 148 characters: the first 116 are saved as the eid and the
		// remaining 32 as a separate field. The cache is set only if both writes succeed; if not,
		// the still-empty cache is returned.
		String unverifiedLocalEid = getLocalEid();
		if (!android.text.TextUtils.isEmpty(unverifiedLocalEid)) {
			return unverifiedLocalEid;
		}
		unverifiedLocalEid = LoadDoor.getInstance().generateLocalEid(context);
		if (unverifiedLocalEid == null || unverifiedLocalEid.length() != 148) {
			throw new LogoException(ErrorCode.LOCAL_EID_ERROR.reset().setDetail(unverifiedLocalEid == null ? "null local eid" : unverifiedLocalEid));
		}
		// 前116位是 eid
		String eid = unverifiedLocalEid.substring(0, 116);
		// 从 第 116 位到最后面
		String verifyPart = unverifiedLocalEid.substring(116);
		// verifyPart 作为本地 eid 验证的关联数据
		boolean storeEidSuccess = LogoStore.getInstance().saveLocalLogo(eid);
		boolean storeAsuccess = LogoStore.getInstance().saveFieldLogo(verifyPart);
		if (storeEidSuccess && storeAsuccess) {
			localEid = eid;
		}
		return localEid;
	}

	/**
	 * 校验本地 eid，校验结果按 eid 摘要缓存
	 */
	public boolean verifyLocalEid(String eid) {
		// Caches the verdict per eid digest in ReportPrefs: -1 means not yet checked, 0 means
		// valid, and anything else means invalid. Only the first check calls LoadDoor, with the
		// stored remainder as salt. Later calls reuse the cached verdict, so a stored 1 keeps
		// rejecting that eid while the preference remains.
		String salt = LogoStore.getInstance().getFieldLogo();
		String eidDigest = DigestUtil.digest(eid);
		int count = ReportPrefs.getLVerifyCount(context, eidDigest);
		FileLog.logDebug("LogoModuleManager", "last verify result = " + count);
		if (count != -1) {
			return count == 0;
		}
		count = LoadDoor.getInstance().verifyLocalEid(eid, salt);
		ReportPrefs.setLVerifyCount(context, eidDigest, count == 0 ? 0 : 1);
		return count == 0;
	}
}
