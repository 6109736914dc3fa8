/*
 * Copies the properties of a feed reply onto the feed properties through
 * ClientRequests.applyProperties, after the shared base handling.
 */
package feature.mt.client.news;

import feature.mt.RequestContext;
import feature.mt.client.ClientRequests;
import feature.mt.client.rss.RssFeedSource;

import java.util.Properties;

import trader.common.tag.Labels;
import obtator.jutils.RuntimeSwitches;

public class NewsFeedRequest extends BaseNewsRequest<RssFeedSource> {

	public NewsFeedRequest(RequestContext requestContext,
			RssFeedSource requestSource) {
		super(requestContext, requestSource);

	}

	@Override
	public void handleResponse(NewsResponse response) {
		boolean flag = toggled;
		super.handleResponse(response);
		Properties properties;
		if (!flag) {
			properties = response.getProperties();
			// When the response properties are the same object as clientIp, only the
			// request-failed text is reported and nothing is copied.
			if (properties == clientIp) {
				reportError(getFeedProperties(), Labels.REQUEST_FAILED.getText());
				if (flag)
					ClientRequests.applyProperties(properties, getFeedProperties());
			} else {
				ClientRequests.applyProperties(properties, getFeedProperties());
			}
		} else {
			ClientRequests.applyProperties(response.getProperties(), getFeedProperties());
		}
		// A nonzero RuntimeSwitches.mode flips toggled for the next call.
		if (RuntimeSwitches.mode != 0)
			toggled = !flag;
	}
}
