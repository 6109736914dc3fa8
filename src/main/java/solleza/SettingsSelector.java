/*
 * Selects settings by passing each registry setting through a SettingFilter built from a time
 * query or a period. A setting is accepted only when the filter's level reaches MAX_LEVELS and the
 * setting's allowed level, which depends on client readiness and the fmc flag, is at least that
 * filter level. pickSetting then chooses one setting from a list that must already be sorted with
 * the shortest interval first. computeRatio converts a span between two time units.
 */
package solleza;

import solleza.data.TimeUnit2;
import solleza.settings.Setting;
import solleza.settings.SettingsRegistry;
import solleza.settings.TimePeriod;

import java.util.ArrayList;
import java.util.List;

import jclient.ClientContext;

import jhmds.data.Duration;

import jutils.Dates;
import jutils.Log;
import jutils.TimeSpec;

public class SettingsSelector {
	
	private static final int MAX_LEVELS = 4;
	private static final int UNSET      = -1;
	
	private static final long epochMillis = 
		Dates.parse("20130301").getTimeInMillis();

	static long getEpochMillis() {
		return epochMillis;
	}
	
	private static ClientContext getClient() {
		return ClientContext.getInstance();
	}
	
	private static boolean isReady() {
		// The && short-circuits, so the client instance is only asked about its connection after
		// ClientContext reports it is initialized.
		return ClientContext.isInitialized()&&getClient().isConnected();
	}
	
	public static List<Setting> findSettings(TimeSpec query, Duration size, 
		boolean fmc) {
		SettingFilter sf = new QueryFilter(query);
		return collectSettings(sf, size, fmc);
	}
	
	public static List<Setting> findSettingsForPeriod(TimePeriod period, 
		Duration size, boolean fmc) {
		SettingFilter sf = new PeriodFilter(period);
		return collectSettings(sf, size, fmc);
	}
	
	public static boolean matchesQuery(Setting setting, TimeSpec query, Duration size, 
		boolean fmc) {
		SettingFilter sf = new QueryFilter(query);
		return isSettingAcceptable(sf, setting, size, fmc);
	}
	
	public static boolean matchesPeriod(Setting setting, TimePeriod period, 
		Duration size, boolean fmc) {
		SettingFilter sf = new PeriodFilter(period);
		return isSettingAcceptable(sf, setting, size, fmc);
	}
	
	private static List<Setting> collectSettings(SettingFilter filter, 
		Duration size, boolean fmc) {
		List<Setting> acceptable = new ArrayList<>();
		// The result keeps registry order and is empty when nothing passes.
		for (Setting setting : SettingsRegistry.ALL) {
			if (isSettingAcceptable(filter, setting, size, fmc))
				acceptable.add(setting);
		}
		return acceptable;
	}
	
	private static boolean isSettingAcceptable(SettingFilter filter, 
		Setting setting, Duration size, boolean fmc) {
		int allowedLevel  = setting.getAllowedLevel(isReady(), fmc);
		int settingLevel = filter.getLevel(setting, size);
		// Both bounds must hold: filter level 3 fails whatever is allowed, while filter level 4
		// passes with an allowed level of 4 or 5 but fails with 3.
		return settingLevel >= MAX_LEVELS
			&& allowedLevel >= settingLevel;
	}
	
	/**
	 * With intervals [1, 5, 60], a null setting or one of interval 1 gives 1. An unlisted setting
	 * of 30 also gives 1, and one of 120 gives 60. A listed setting of 5 gives 5, but fmc forces
	 * 1. An empty list gives null.
	 */
	public static Setting pickSetting(Setting setting, List<Setting> settings, 
		boolean fmc) {
		if (settings.isEmpty())
			return null;
		/*
		 * Sorted setting list: shortest interval first
		 */
		Setting min = settings.get(0);
		Setting max = settings.get(settings.size() - 1);
		if (setting != null && min.getInterval() < setting.getInterval()) {
			if (fmc)
				return min;
			if (max.getInterval() < setting.getInterval())
				return max;
			return settings.contains(setting) ?
				setting : min;
		}
		return min;
	}
	
	/**
	 * Units are ordered by compareTo so u1 is the larger, the ratio is computed for that order,
	 * then inverted if swapped. With DAY and WEEK the pair becomes WEEK over DAY, giving 5/7, and
	 * the result is 7/5 = 1.4. An unhandled larger unit logs an error and leaves 1.0.
	 */
	private static double computeRatio(TimeUnit2 u1, TimeUnit2 u2, 
		Duration span) {
		span = Duration.normalize(span);
		boolean swap = false;
		if (u1 == TimeUnit2.NONE || u1 == u2)
			return 1.0;
		if (u1.compareTo(u2) < 0) {
			swap = true;
			TimeUnit2 tmp = u1;
			u1 = u2;
			u2 = tmp;
		}
		double ratio = 1.0;
		/*
		 * u1 >= u2 from here on...
		 */
		if (u1 == TimeUnit2.DAY)
			ratio = (span.getDayLength())/8.64E07;
		else if (u1 == TimeUnit2.WEEK) {
			ratio = u2 == TimeUnit2.DAY ? 5.0/7 : 
				(double)span.getWeekLength()/6.048E08;
		} else if (u1 == TimeUnit2.MONTH) {
			if (u2 == TimeUnit2.WEEK)
				ratio = 1.0;
			else
				ratio = u2 == TimeUnit2.DAY ? 0.7 : 
					Math.round(4.2d*span.getWeekLength())/2.6784E09;
		} else if (u1 == TimeUnit2.YEAR) {
			if (u2 == TimeUnit2.MONTH || u2 == TimeUnit2.WEEK)
				ratio = 1.0;
			else if (u2 == TimeUnit2.DAY)
				ratio = 0.6904109589041096;
			else
				ratio = 52L*span.getWeekLength()/3.1536E10;
		} else
			Log.error("Unexpected time unit: " + u1);
		if (swap)
			ratio = 1.0/ratio;
		return ratio;
	}
	
	static double ratioFor(TimeUnit2 u1, TimeUnit2 u2, Duration span) {
		return computeRatio(u1, u2, span);
	}
	
}
