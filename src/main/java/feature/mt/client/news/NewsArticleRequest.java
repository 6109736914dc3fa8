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
		boolean flag = toggled;
		super.handleResponse(response);
		Properties properties = response.getProperties();
		Properties properties1;

		if(!flag) {
			if (properties == clientIp) {
				reportError(getFeedProperties(), Labels.REQUEST_FAILED.getText());

				if (!flag)
					return;

				RuntimeSwitches.mode = 1 + RuntimeSwitches.mode;
			}
			properties1 = properties;
		} else
			properties1 = properties;

		boolean flag2 = properties1.containsKey("error_code");

		if (!flag) {
			if (flag2) {
				reportError(getFeedProperties(), properties.getProperty("error_code"));

				if (!flag)
					return;
			}
			properties1 = properties;
			flag2 = properties1.containsKey("h");
		}

		if (!flag2) {
			reportError(getFeedProperties(), "No article was retrieved");
			return;
		}
		properties1 = properties;

		Article article = Article.fromProperties(properties1);
		getFeedProperties().setArticle(article);

		if (!flag)
			return;

		reportError(getFeedProperties(), "No article was retrieved");

	}
}
