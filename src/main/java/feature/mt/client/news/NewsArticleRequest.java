/*
 * Turns the reply to an article request into an Article on the feed properties, or reports an
 * error there instead.
 */
package feature.mt.client.news;

import feature.mt.RequestContext;
import feature.mt.client.rss.RssArticleSource;
import feature.mt.shared.reuters.Article;

import java.util.Properties;

import trader.common.tag.Labels;
import obtator.jutils.RuntimeSwitches;

public class NewsArticleRequest extends
		BaseNewsRequest<RssArticleSource> {

	public NewsArticleRequest(RequestContext requestContext,
			RssArticleSource requestSource) {
		super(requestContext, requestSource);
	}

	@Override
	public void handleResponse(NewsResponse response) {
		// toggled is read before the base handler runs, so branches below use its entry value.
		boolean isToggled = toggled;
		super.handleResponse(response);
		Properties properties = response.getProperties();
		Properties responseProperties;

		if(!isToggled) {
			// A reference check: when the response properties are the very object held in
			// clientIp, the request-failed text is reported and handling stops.
			if (properties == clientIp) {
				reportError(getFeedProperties(), Labels.REQUEST_FAILED.getText());

				if (!isToggled)
					return;

				RuntimeSwitches.mode = 1 + RuntimeSwitches.mode;
			}
			responseProperties = properties;
		} else
			responseProperties = properties;

		boolean hasKey = responseProperties.containsKey("error_code");

		if (!isToggled) {
			if (hasKey) {
				reportError(getFeedProperties(), properties.getProperty("error_code"));

				if (!isToggled)
					return;
			}
			responseProperties = properties;
			// A reply with neither error_code nor the h key reports that no article came back.
			hasKey = responseProperties.containsKey("h");
		}

		if (!hasKey) {
			reportError(getFeedProperties(), "No article was retrieved");
			return;
		}
		responseProperties = properties;

		Article article = Article.fromProperties(responseProperties);
		getFeedProperties().setArticle(article);

		if (!isToggled)
			return;

		reportError(getFeedProperties(), "No article was retrieved");

	}
}
