/*
 * Sends page-view and daily-active-user records to the QidianAnalysis SDK, using the application
 * context in both cases. A page view is built inside a converter callback handed to the SDK and is
 * stamped with the current time in milliseconds as a string.
 */
package app.stock.analytics;

import android.content.Context;

import com.jd.jr.autodata.api.QidianAnalysis;
import com.jd.jr.autodata.qidian.Contants;
import com.jd.jr.autodata.storage.reportbean.DAUInfo;
import com.jd.jr.autodata.storage.reportbean.EventReportInfo;
import com.jd.jr.autodata.storage.reportbean.PVReportInfo;

import app.common.util.DeviceInfo2;

public class QidianReporter
{
	public static void reportPageView(final Context context, final String pageName)
	{

		QidianAnalysis.getInstance(context.getApplicationContext()).reportPVDataWithConverter(new QidianAnalysis.QiDianDataConverter()
		{

			@Override
			public PVReportInfo converPVData()
			{
				PVReportInfo mPVReportInfo = new PVReportInfo(context.getApplicationContext(), Contants.EVENT_TYPE_PV);
				mPVReportInfo.pageName = pageName;
				mPVReportInfo.createTime = String.valueOf(System.currentTimeMillis());
				return mPVReportInfo;
			}

			@Override
			public EventReportInfo converEventData()
			{
				// Only page-view data is produced here, so the event branch returns null.
				return null;
			}
		});
	}

	public static void reportDau(final Context context, final String token_type, final String token_str, final String status, final String refer, final String refer_parm)
	{
		// The version name is read from DeviceInfo2, and the final argument is a fixed string.
		DAUInfo mDAUInfo=new DAUInfo(token_type,status, DeviceInfo2.getInstance(context.getApplicationContext()).getVersionName(),token_str,refer,refer_parm,"jdgpapp");
		QidianAnalysis.getInstance(context.getApplicationContext()).reportDAUData(mDAUInfo);
	}
}
