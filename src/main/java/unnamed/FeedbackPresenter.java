/*
 * Drives a feedback detail view, sending rating, list, detail and file-download requests through
 * the feedback SDK managers. Each request except the download is wrapped in a callback that keeps
 * this presenter and the original request. Every call casts the stored context to Activity, so
 * setContext must receive an Activity before any of them runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.huawei.phoneservice.faq.base.util.VideoCallBack;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRateRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

public class FeedbackPresenter extends AbstractPresenter<FeedDetailsView> implements FeedbackContract
{
	public Context context;

	public FeedbackPresenter( FeedDetailsView view )
	{
		super(view);
		new Gson();
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onStop()
	{
	}

	public void setContext( Context context )
	{
		this.context = context;
	}

	/**
	 * The rating result reaches the EvaluateViewHolder through FaqRateCallback, which also
	 * receives the request and refreshOnSuccess.
	 */
	public void postRate( FeedBackRateRequest feedBackRateRequest, boolean refreshOnSuccess, EvaluateViewHolder callback)
	{
		FeedbackCommonManager.INSTANCE.postRate((Activity)context, feedBackRateRequest, new FaqRateCallback( this, RateResponse.class, (Activity)context, refreshOnSuccess, callback, feedBackRateRequest));
	}

	public void loadFeedbackList( FeedBackRequest feedBackRequest )
	{
		// Marks the problem as read before its list is fetched.
		SdkProblemManager.getManager().setRead(context, feedBackRequest.getProblemId(), null);
		// Results arrive in FeedbackCallback2 together with the request that produced them.
		FeedbackCommonManager.INSTANCE.getFeedBackList((Activity)context, feedBackRequest, new FeedbackCallback2( this, FeedBackResponse.class, (Activity)context, feedBackRequest));
	}

	public void downloadFile( String url, VideoCallBack videoCallBack, String absUrl, String accessToken )
	{
		SdkProblemManager.getManager().downLoadFile((Activity)context, url, videoCallBack, absUrl);
	}

	public void loadProblemDetail( FeedBackRequest request )
	{
		// The detail reply is parsed as FeedBackResponse.ProblemEnity, while the list call expects
		// a whole FeedBackResponse.
		FeedbackCommonManager.INSTANCE.getDataFromDetail((Activity)context, request, new DetailCallback2( this, FeedBackResponse.ProblemEnity.class, (Activity)context, request));
	}
}
