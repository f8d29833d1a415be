package org.solvera.services.klxelearning;

import java.sql.Timestamp;

import org.springframework.mock.web.MockHttpSession;

/** checks, their targets and ranges, and the checks users drew, as the back office leaves them */
public abstract class CheckTestBase extends WebTestBase {

	/**
	 * Milliseconds in a day. The long literal makes 24 * 3600 * 1000 and days * DAY long
	 * arithmetic, so they can't overflow an int.
	 */
	protected static final long DAY = 24 * 3600 * 1000L;

	/** registers a user and signs in; userId is the user's */
	protected MockHttpSession drawer() throws Exception {
		return signUp(unique("ck"));
	}

	protected static Timestamp days(int days) {
		return new Timestamp(System.currentTimeMillis() + days * DAY);
	}

	/** a check in force and published from one day to another (from now), that userId drew with the progress given */
	protected int check(int from, int to, int isTime, int top, String progress) {
		// unique("") gives only eight digits, such as "00000042", so it parses to an int. target()
		// draws from the same counter, so check and target ids never clash.
		int id = Integer.parseInt(unique(""));
		// The two 1s make the check in force and published, as the doc comment says. From and to
		// are whole days from now on the JVM clock.
		jdbc.update("INSERT INTO ck_check_base_info VALUES (?, ?, ?, ?, ?, 1, 1, ?)", id, "任务" + id, days(from), days(to), isTime, top);
		// The drawer is the last user signUp made, so calling drawer() again changes whose check
		// this is.
		jdbc.update("INSERT INTO ck_user_check (check_id, user_id, check_progress) VALUES (?, ?, ?)", id, userId, progress);
		return id;
	}

	/** a target of the check counting the key, with its ranges as code, value, code, value, ... */
	protected int target(int checkId, String serviceCode, String key, int require, Object... ranges) {
		int id = Integer.parseInt(unique(""));
		jdbc.update("INSERT INTO ck_check_target VALUES (?, ?, ?, ?, ?)", id, checkId, serviceCode, key, require);
		// ranges must have an even length. An odd length throws ArrayIndexOutOfBoundsException on
		// the last code.
		for (int i = 0; i < ranges.length; i += 2) {
			jdbc.update("INSERT INTO ck_check_target_range VALUES (?, ?, ?)", id, ranges[i], ranges[i + 1]);
		}
		return id;
	}

	/** what userId brought to the target */
	protected void userTarget(int targetId, String entityId, float value) {
		jdbc.update("INSERT INTO ck_user_target (user_id, target_id, entity_id, current_require_value) VALUES (?, ?, ?, ?)",
				userId, targetId, entityId, value);
	}
}
