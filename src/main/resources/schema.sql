-- tables of the klxelearning portal and of the platform stand-in (H2 in MySQL mode); run on every start

-- app versions (org.solvera.components.appversion)
CREATE TABLE IF NOT EXISTS app_version (
	app_version_id VARCHAR(32) PRIMARY KEY,
	app_type INT NOT NULL,
	version_code VARCHAR(32),
	version_name VARCHAR(64),
	download_url VARCHAR(255),
	update_content VARCHAR(1000),
	publish_time TIMESTAMP
);

-- accounts, the names they sign in with and their users (org.solvera.components.userinfo)
CREATE TABLE IF NOT EXISTS ui_account (
	account_id VARCHAR(32) PRIMARY KEY,
	user_name VARCHAR(64) NOT NULL,
	password VARCHAR(128),
	account_state INT,
	create_time TIMESTAMP
);
-- login_way: 1 account name, 2 mobile phone, 5 WeChat
CREATE TABLE IF NOT EXISTS ui_account_login (
	account_login_id VARCHAR(32) PRIMARY KEY,
	account_id VARCHAR(32) NOT NULL,
	login_account VARCHAR(128) NOT NULL,
	login_way VARCHAR(8) NOT NULL,
	create_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS ui_base_user (
	user_id VARCHAR(32) PRIMARY KEY,
	account_id VARCHAR(32) NOT NULL,
	name VARCHAR(64),
	nick_name VARCHAR(64),
	sex INT,
	email VARCHAR(128),
	mobile_phone VARCHAR(32),
	phone_is_bind INT,
	head_photo VARCHAR(32),
	user_id_code VARCHAR(64),
	create_time TIMESTAMP
);

-- captchas and text messages; the SMS gateway stand-in stores messages instead of sending them (org.solvera.components.sms)
CREATE TABLE IF NOT EXISTS sms_captcha (
	captcha_id VARCHAR(32) PRIMARY KEY,
	mobile_phone VARCHAR(32) NOT NULL,
	captcha_type VARCHAR(16),
	captcha VARCHAR(16) NOT NULL,
	create_time TIMESTAMP NOT NULL,
	validate_state INT NOT NULL
);
CREATE TABLE IF NOT EXISTS sms_message (
	sms_id VARCHAR(32) PRIMARY KEY,
	mobile_phone VARCHAR(32) NOT NULL,
	sms_type VARCHAR(16),
	content VARCHAR(500),
	create_time TIMESTAMP
);

-- security workbench administrators and dictionaries (org.solvera.components.securityworkbench)
CREATE TABLE IF NOT EXISTS swb_user (
	swb_user_id VARCHAR(32) PRIMARY KEY,
	user_name VARCHAR(64) NOT NULL,
	display_name VARCHAR(64),
	password VARCHAR(128),
	mobile_phone VARCHAR(32),
	active_state INT,
	head_phone_id VARCHAR(32),
	open_id VARCHAR(64),
	union_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS swb_dict (
	dict_id VARCHAR(32) PRIMARY KEY,
	dict_code VARCHAR(64) NOT NULL,
	dict_key VARCHAR(64) NOT NULL,
	dict_value VARCHAR(128),
	order_num INT
);

-- roles and the resources they may use (org.solvera.components.gtauth)
CREATE TABLE IF NOT EXISTS auth_role (
	role_id VARCHAR(32) PRIMARY KEY,
	role_code VARCHAR(64),
	role_name VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS auth_user_role (
	user_id VARCHAR(32) NOT NULL,
	role_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (user_id, role_id)
);
CREATE TABLE IF NOT EXISTS auth_res_group (
	res_group_code VARCHAR(64) PRIMARY KEY,
	res_group_name VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS auth_resource (
	resource_id VARCHAR(32) PRIMARY KEY,
	resource_code VARCHAR(64),
	resource_name VARCHAR(64),
	res_group_code VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS auth_role_resource (
	role_id VARCHAR(32) NOT NULL,
	resource_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (role_id, resource_id)
);

-- organizations, their members and the administrators' scopes (org.solvera.components.organization)
CREATE TABLE IF NOT EXISTS org_organization (
	organization_id VARCHAR(32) PRIMARY KEY,
	organization_name VARCHAR(128) NOT NULL,
	parent_id VARCHAR(32),
	scope_code VARCHAR(128),
	org_type VARCHAR(16),
	order_num INT
);
CREATE TABLE IF NOT EXISTS org_user (
	org_user_id VARCHAR(32) PRIMARY KEY,
	organization_id VARCHAR(32) NOT NULL,
	user_id VARCHAR(32) NOT NULL
);
CREATE TABLE IF NOT EXISTS org_scope (
	org_scope_id VARCHAR(32) PRIMARY KEY,
	swb_user_id VARCHAR(32) NOT NULL,
	organization_id VARCHAR(32) NOT NULL,
	state INT
);

-- stored files (org.solvera.components.gtattachment)
CREATE TABLE IF NOT EXISTS gt_attachment (
	attachid VARCHAR(32) PRIMARY KEY,
	attachname VARCHAR(255),
	attachsize INT,
	upload_time BIGINT,
	uploaduserid VARCHAR(32),
	uploadusername VARCHAR(64),
	bucket VARCHAR(64),
	attach_group_id VARCHAR(64),
	attachextname VARCHAR(32),
	last_updatetime BIGINT
);

-- teachers (org.solvera.components.gtteachers)
CREATE TABLE IF NOT EXISTS gt_teacher (
	teacher_id VARCHAR(32) PRIMARY KEY,
	teacher_name VARCHAR(64),
	teacher_head_photo VARCHAR(32),
	admin_id VARCHAR(32),
	account_id VARCHAR(32),
	teacher_state INT,
	skill_codes VARCHAR(512),
	description VARCHAR(4000),
	modify_user VARCHAR(64),
	modify_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS gt_teaching_resume (
	resume_id VARCHAR(32) PRIMARY KEY,
	teacher_id VARCHAR(32) NOT NULL,
	begin_time VARCHAR(32),
	end_time VARCHAR(32),
	resume_content VARCHAR(4000),
	modify_time TIMESTAMP
);

-- classification trees (org.solvera.components.gtclassify); tree_path: the ids from the root to the row, joined by /
CREATE TABLE IF NOT EXISTS gt_classify (
	classify_id VARCHAR(32) PRIMARY KEY,
	classify_type_code VARCHAR(64) NOT NULL,
	parent_id VARCHAR(32),
	classify_code VARCHAR(64),
	classify_name VARCHAR(128),
	is_hot INT,
	classify_level INT,
	tree_path VARCHAR(1024),
	order_num INT
);

-- labels (org.solvera.components.label)
CREATE TABLE IF NOT EXISTS gt_label (
	label_id VARCHAR(32) PRIMARY KEY,
	label_code VARCHAR(64),
	label_name VARCHAR(128),
	label_type VARCHAR(32),
	group_code VARCHAR(64)
);

-- news and other published information (org.solvera.components.information)
CREATE TABLE IF NOT EXISTS info_information (
	information_id VARCHAR(32) PRIMARY KEY,
	classify_id VARCHAR(32),
	title VARCHAR(256),
	cover_img_id VARCHAR(32),
	content CLOB,
	publish_state VARCHAR(8),
	publish_time TIMESTAMP,
	is_top INT DEFAULT 1,
	browser_time INT DEFAULT 0 NOT NULL,
	comment_time INT DEFAULT 0 NOT NULL,
	mark_time INT DEFAULT 0 NOT NULL,
	label_code VARCHAR(64),
	att_group_id VARCHAR(32),
	video_group_id VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS info_browse (
	information_browse_id VARCHAR(32) PRIMARY KEY,
	information_id VARCHAR(32) NOT NULL,
	information_browse_ip VARCHAR(64),
	information_browse_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS info_pv (
	entity_id VARCHAR(32),
	entity_name VARCHAR(256),
	classify_id VARCHAR(32),
	classify_name VARCHAR(128),
	click_number VARCHAR(8),
	pv_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS info_msg (
	msg_id VARCHAR(32) PRIMARY KEY,
	information_id VARCHAR(32) NOT NULL,
	msg_content VARCHAR(2000),
	msg_state INT,
	msg_time TIMESTAMP,
	msg_user VARCHAR(32),
	msg_user_name VARCHAR(64)
);

-- certificates given to users (org.solvera.components.certificate)
CREATE TABLE IF NOT EXISTS cert_stu (
	certificate_stu_id VARCHAR(32) PRIMARY KEY,
	user_id VARCHAR(32) NOT NULL,
	certificate_name VARCHAR(128),
	issue_time TIMESTAMP,
	class_id VARCHAR(32),
	classify_id VARCHAR(32)
);

-- exams (org.solvera.components.examtheme): plans and their users, papers, questions and their options, records
-- (exam_state 0 open, 1 submitted) and their drawn questions with the answers; ex_paper_config (below) draws and scores
-- publish_state: 1 not published, 2 published and not begun, 3 under way, 4 ended (2 to 4 follow the times), 5 closed;
-- a plan is for the users named in ex_exam_plan_user and, where it is a class's (org_src_id), for the class's students
CREATE TABLE IF NOT EXISTS ex_exam_plan (
	exam_plan_id VARCHAR(32) PRIMARY KEY,
	exam_plan_name VARCHAR(255),
	exam_desc VARCHAR(1024),
	exam_paper_id VARCHAR(32),
	exam_rule VARCHAR(32),
	begin_time TIMESTAMP,
	end_time TIMESTAMP,
	publish_state INT,
	exam_source VARCHAR(32),
	org_src_id VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS ex_exam_plan_user (
	exam_plan_id VARCHAR(32) NOT NULL,
	user_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (exam_plan_id, user_id)
);
CREATE TABLE IF NOT EXISTS ex_paper (
	exam_paper_id VARCHAR(32) PRIMARY KEY,
	paper_name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS ex_question (
	question_id VARCHAR(32) PRIMARY KEY,
	exam_paper_id VARCHAR(32) NOT NULL,
	question_type VARCHAR(32) NOT NULL,
	content VARCHAR(2048),
	right_answer VARCHAR(1024)
);
CREATE TABLE IF NOT EXISTS ex_question_option (
	question_id VARCHAR(32) NOT NULL,
	option_key VARCHAR(8) NOT NULL,
	option_content VARCHAR(1024),
	PRIMARY KEY (question_id, option_key)
);
CREATE TABLE IF NOT EXISTS ex_record (
	record_id VARCHAR(32) PRIMARY KEY,
	paper_id VARCHAR(32),
	student_id VARCHAR(32),
	exam_type VARCHAR(32),
	exam_state INT NOT NULL,
	score DOUBLE,
	is_pass INT,
	used_time INT,
	exam_duration INT,
	pass_score DOUBLE,
	begin_time TIMESTAMP,
	submit_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS ex_record_details (
	record_id VARCHAR(32) NOT NULL,
	question_id VARCHAR(32) NOT NULL,
	order_num INT,
	student_ans VARCHAR(1024),
	score DOUBLE,
	PRIMARY KEY (record_id, question_id)
);

-- discussion area: forums, their members and thread classes, threads and posts (org.solvera.components.community)
-- active_state, is_first_post, has_attachment 1: yes; a post's text is the attachment content_id, its files the group attach_group_id
CREATE TABLE IF NOT EXISTS cm_forum (
	forum_id VARCHAR(32) PRIMARY KEY,
	forum_name VARCHAR(128) NOT NULL,
	forum_desc VARCHAR(1000),
	active_state INT,
	order_num INT
);
CREATE TABLE IF NOT EXISTS cm_forum_member (
	forum_member_id VARCHAR(32) PRIMARY KEY,
	forum_id VARCHAR(32) NOT NULL,
	user_id VARCHAR(32) NOT NULL
);
CREATE TABLE IF NOT EXISTS cm_threadclass (
	threadclass_id VARCHAR(32) PRIMARY KEY,
	forum_id VARCHAR(32) NOT NULL,
	threadclass_name VARCHAR(128),
	order_num INT
);
CREATE TABLE IF NOT EXISTS cm_thread (
	thread_id VARCHAR(32) PRIMARY KEY,
	forum_id VARCHAR(32),
	threadclass_id VARCHAR(32),
	thread_title VARCHAR(255),
	thread_time TIMESTAMP,
	threadpub_user_id VARCHAR(32),
	threadpub_user_name VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS cm_post (
	post_id VARCHAR(32) PRIMARY KEY,
	thread_id VARCHAR(32) NOT NULL,
	forum_id VARCHAR(32),
	content_id VARCHAR(32),
	is_first_post INT,
	has_attachment INT,
	attach_group_id VARCHAR(64),
	post_time TIMESTAMP,
	post_user_id VARCHAR(32),
	post_user_name VARCHAR(64)
);

-- course catalogue (org.solvera.components.courseinfo)
-- course_type public_course for the portal's catalogue; publish_state and active_state 1: published, in use
CREATE TABLE IF NOT EXISTS ci_course (
	course_id VARCHAR(32) PRIMARY KEY,
	course_name VARCHAR(255) NOT NULL,
	course_type VARCHAR(32),
	description VARCHAR(4000),
	author VARCHAR(255),
	content_atta_id VARCHAR(32),
	publish_state INT,
	active_state INT,
	click_number INT DEFAULT 0,
	order_num INT,
	create_time TIMESTAMP,
	default_image_id VARCHAR(32)
);
CREATE TABLE IF NOT EXISTS ci_course_classify (
	course_id VARCHAR(32) NOT NULL,
	classify_id VARCHAR(32) NOT NULL,
	second_classify_id VARCHAR(32),
	PRIMARY KEY (course_id, classify_id)
);
CREATE TABLE IF NOT EXISTS ci_course_teacher (
	course_id VARCHAR(32) NOT NULL,
	teacher_id VARCHAR(32) NOT NULL,
	order_num INT,
	PRIMARY KEY (course_id, teacher_id)
);
CREATE TABLE IF NOT EXISTS ci_course_label (
	course_id VARCHAR(32) NOT NULL,
	label_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (course_id, label_id)
);
-- unit_type: 1 a folder, 2 courseware, 3 exercise, 4 exam; entity_id the courseware or unit exam; show_client PC, APP, PC,APP or empty for both
CREATE TABLE IF NOT EXISTS ci_unit (
	unit_id VARCHAR(32) PRIMARY KEY,
	course_id VARCHAR(32) NOT NULL,
	title VARCHAR(255),
	unit_type INT NOT NULL,
	entity_id VARCHAR(32),
	order_num INT,
	show_client VARCHAR(16)
);
-- courseware_type 1 video, 3 document, 4 AICC, 5 SCORM; org_file_id the stored file on the media server, file_size bytes;
-- courseware_location an AICC or SCORM package's start file in its folder
CREATE TABLE IF NOT EXISTS ci_courseware (
	courseware_id VARCHAR(32) PRIMARY KEY,
	courseware_name VARCHAR(255),
	courseware_type INT,
	org_file_id VARCHAR(32),
	media_service_code VARCHAR(32),
	courseware_location VARCHAR(500),
	file_size BIGINT,
	courseware_src_name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS ci_unit_exam (
	unit_exam_id VARCHAR(32) PRIMARY KEY,
	unit_exam_name VARCHAR(255),
	exam_paper_id VARCHAR(32),
	exam_rule VARCHAR(32)
);
-- a user's learning in a course and the unit played last; of units: unit_learn_flag 1 learned, 2 being learned
CREATE TABLE IF NOT EXISTS ci_learninfo_user (
	learninfo_user_id VARCHAR(32) PRIMARY KEY,
	user_id VARCHAR(32) NOT NULL,
	course_id VARCHAR(32) NOT NULL,
	unit_id VARCHAR(32),
	last_learn_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS ci_unit_learninfo (
	unit_learninfo_id VARCHAR(32) PRIMARY KEY,
	unit_id VARCHAR(32) NOT NULL,
	course_id VARCHAR(32),
	user_id VARCHAR(32) NOT NULL,
	unit_learn_flag INT,
	last_learn_time TIMESTAMP
);
-- exam papers' question counts by type and the score of each (org.solvera.components.examtheme.exampaperconfig)
CREATE TABLE IF NOT EXISTS ex_paper_config (
	exam_paper_id VARCHAR(32) NOT NULL,
	question_type VARCHAR(32) NOT NULL,
	type_question_num INT NOT NULL,
	type_question_score DOUBLE,
	PRIMARY KEY (exam_paper_id, question_type)
);

-- resources, how they play, users' play progress, AICC packages of resources and coursewares (org.solvera.components.gtresource)
-- mult_media_config_code sjjz_video, sjjz_localvideo, sjjz_oldaicc, sjjz_serveraicc or sjjz_qcloud; its parameter a JSON object
CREATE TABLE IF NOT EXISTS res_mult_media_config (
	mult_media_config_id VARCHAR(32) PRIMARY KEY,
	mult_media_config_code VARCHAR(32) NOT NULL,
	mult_media_config_parameter VARCHAR(2000)
);
-- the resource library (org.solvera.components.resource, gtresource): a resource of res_resource_info in a RESOURCE classification,
-- open to the users of organization org_code (scope code; empty: to all); resource_type 1 media, 3 courseware, 4 document, 5 picture,
-- 6 picture group, 7 audio; org_file_id the uploaded file (an attachment; for 4 to 6 an attachment group); can_download 2: not to be
-- downloaded; resource_location the converted file (an attachment) once the media server's steps are done
CREATE TABLE IF NOT EXISTS res_resource_info (
	resource_id VARCHAR(32) PRIMARY KEY,
	resource_title VARCHAR(255),
	resource_type INT,
	resource_location VARCHAR(500),
	mult_media_config_id VARCHAR(32),
	classify_id VARCHAR(32),
	org_code VARCHAR(128),
	org_file_id VARCHAR(64),
	resource_src_name VARCHAR(255),
	resource_format VARCHAR(32),
	file_size BIGINT,
	can_download INT DEFAULT 1,
	download_count INT DEFAULT 0,
	create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS res_user_play_progress (
	user_id VARCHAR(32) NOT NULL,
	resource_id VARCHAR(32) NOT NULL,
	last_play_time INT,
	edit_time TIMESTAMP,
	PRIMARY KEY (user_id, resource_id)
);
-- resource_id: the resource or courseware whose package holds the AU; aicc_data what the user's AU put last
CREATE TABLE IF NOT EXISTS res_aicc_au (
	resource_id VARCHAR(32) NOT NULL,
	au_system_id VARCHAR(64) NOT NULL,
	order_num INT,
	PRIMARY KEY (resource_id, au_system_id)
);
CREATE TABLE IF NOT EXISTS res_aicc_data (
	user_id VARCHAR(32) NOT NULL,
	resource_id VARCHAR(32) NOT NULL,
	aicc_data VARCHAR(4000),
	edit_time TIMESTAMP,
	PRIMARY KEY (user_id, resource_id)
);

-- learning courses: learning records, users' courses, play progress on coursewares (org.solvera.components.courseinfo)
-- terminal 1 the portal, 2 the app; learn_time seconds from access to exit
CREATE TABLE IF NOT EXISTS ci_learninfo (
	learninfo_id VARCHAR(32) PRIMARY KEY,
	user_id VARCHAR(32) NOT NULL,
	course_id VARCHAR(32) NOT NULL,
	unit_id VARCHAR(32),
	source_type INT,
	source_id VARCHAR(32),
	course_learn_source VARCHAR(32),
	terminal INT,
	access_time TIMESTAMP,
	exit_time TIMESTAMP,
	learn_time INT
);
-- course_check_state 1 passed, 2 being learned; current_course_time seconds learned
CREATE TABLE IF NOT EXISTS ci_user_course (
	user_course_id VARCHAR(32) PRIMARY KEY,
	user_id VARCHAR(32) NOT NULL,
	course_id VARCHAR(32) NOT NULL,
	course_check_state INT,
	current_course_time BIGINT DEFAULT 0,
	current_score FLOAT,
	begin_learn_time TIMESTAMP,
	last_learn_time TIMESTAMP,
	end_learn_time TIMESTAMP,
	UNIQUE (user_id, course_id)
);
-- last_play_progress seconds
CREATE TABLE IF NOT EXISTS ci_courseware_progress (
	user_id VARCHAR(32) NOT NULL,
	courseware_id VARCHAR(32) NOT NULL,
	last_play_progress INT,
	edit_time TIMESTAMP,
	PRIMARY KEY (user_id, courseware_id)
);

-- training classes (org.solvera.components.gtclasses); class_state 1 draft, 2 open for sign-up, 3 under way, 4 ended;
-- class_check_state 1 approved; entry_review 1: a sign-up waits to be let in (verify_state 2), else it is let in (1)
CREATE TABLE IF NOT EXISTS gc_class_basic (
	class_id VARCHAR(32) PRIMARY KEY,
	class_info_name VARCHAR(255) NOT NULL,
	class_type INT,
	training_type INT,
	class_state INT,
	class_check_state INT,
	entry_review INT,
	desc_atta_id VARCHAR(32),
	default_image_id VARCHAR(32),
	class_score INT,
	begin_time TIMESTAMP,
	end_time TIMESTAMP
);
-- pass_state 1 passed, 2 not yet
CREATE TABLE IF NOT EXISTS gc_class_stu (
	class_stu_id VARCHAR(32) PRIMARY KEY,
	class_id VARCHAR(32) NOT NULL,
	user_id VARCHAR(32) NOT NULL,
	verify_state INT,
	pass_state INT,
	end_score REAL,
	entry_time TIMESTAMP,
	organization_id VARCHAR(32),
	organization_name VARCHAR(128)
);
CREATE TABLE IF NOT EXISTS gc_class_teacher (
	class_id VARCHAR(32) NOT NULL,
	teacher_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (class_id, teacher_id)
);
CREATE TABLE IF NOT EXISTS gc_class_label (
	class_id VARCHAR(32) NOT NULL,
	label_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (class_id, label_id)
);
CREATE TABLE IF NOT EXISTS gc_class_course (
	class_id VARCHAR(32) NOT NULL,
	course_id VARCHAR(32) NOT NULL,
	order_num INT,
	PRIMARY KEY (class_id, course_id)
);
CREATE TABLE IF NOT EXISTS gc_class_attention (
	attention_id VARCHAR(32) PRIMARY KEY,
	class_id VARCHAR(32),
	titile VARCHAR(255),
	content_att_id VARCHAR(32),
	att_ids VARCHAR(64),
	state INT,
	modify_time TIMESTAMP,
	modify_user_id VARCHAR(32),
	modify_user_name VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS gc_class_discuss (
	discuss_id VARCHAR(32) PRIMARY KEY,
	class_id VARCHAR(32),
	event_id VARCHAR(32),
	content VARCHAR(4000),
	user_id VARCHAR(32),
	user_name VARCHAR(64),
	discuss_type INT,
	verify_state INT,
	att_id VARCHAR(32),
	att_name VARCHAR(255),
	modify_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS gc_class_event (
	event_id VARCHAR(32) PRIMARY KEY,
	class_id VARCHAR(32),
	event_name VARCHAR(255),
	event_content VARCHAR(4000),
	teacher_id VARCHAR(32),
	event_state INT,
	create_date TIMESTAMP
);
CREATE TABLE IF NOT EXISTS gc_class_homework (
	homework_id VARCHAR(32) PRIMARY KEY,
	class_id VARCHAR(32),
	homework_name VARCHAR(255),
	homework_content VARCHAR(4000),
	deadline TIMESTAMP
);
CREATE TABLE IF NOT EXISTS gc_class_stu_job (
	stu_job_id VARCHAR(32) PRIMARY KEY,
	homework_id VARCHAR(32) NOT NULL,
	stu_id VARCHAR(32) NOT NULL,
	stu_name VARCHAR(64),
	homework_state INT,
	submit_time TIMESTAMP,
	att_id VARCHAR(32),
	att_name VARCHAR(255),
	comment VARCHAR(4000),
	score REAL
);
CREATE TABLE IF NOT EXISTS gc_learn_resource (
	resource_id VARCHAR(32) PRIMARY KEY,
	class_id VARCHAR(32),
	resource_name VARCHAR(255),
	res_attr_id VARCHAR(32),
	res_attr_size INT,
	res_attr_suf VARCHAR(16),
	upload_time TIMESTAMP,
	upload_user VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS gc_face_course (
	arrangement_id VARCHAR(32) PRIMARY KEY,
	class_id VARCHAR(32) NOT NULL,
	course_name VARCHAR(255),
	teacher_name VARCHAR(64),
	address VARCHAR(255),
	begin_time TIMESTAMP,
	end_time TIMESTAMP
);

-- training instances, their tasks and persons (org.solvera.components.interact); item_state 1 not begun, 2 under way, 3 ended
CREATE TABLE IF NOT EXISTS it_instance_item (
	item_id VARCHAR(32) PRIMARY KEY,
	instance_id VARCHAR(32) NOT NULL,
	instance_code VARCHAR(32),
	item_state INT
);
CREATE TABLE IF NOT EXISTS it_instance_person (
	instance_id VARCHAR(32) NOT NULL,
	person_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (instance_id, person_id)
);

-- evaluations and what may be evaluated (org.solvera.components.evaluates): the items that the back office sets up
-- under a code (COURSE, commodity, class_evaluate) and the users' evaluations of an object, under an item or a code
CREATE TABLE IF NOT EXISTS ev_evaluate_config (
	evaluate_config_id VARCHAR(32) PRIMARY KEY,
	evaluate_code VARCHAR(64) NOT NULL,
	evaluate_name VARCHAR(128),
	evaluate_total_score INT
);
CREATE TABLE IF NOT EXISTS ev_evaluate (
	evaluate_id VARCHAR(32) PRIMARY KEY,
	evaluate_config_id VARCHAR(32),
	evaluate_code VARCHAR(64),
	evaluate_org_id VARCHAR(32),
	user_id VARCHAR(32),
	evaluate_score INT,
	evaluate_content VARCHAR(4000),
	edit_time TIMESTAMP,
	publish_state INT
);

-- the platform's key-value cache shared with the back office, which keeps a sign-in QR code's randomcode there (org.solvera.core.cache)
-- cache_value: JSON; expire_time null: kept for good
CREATE TABLE IF NOT EXISTS core_cache (
	cache_key VARCHAR(128) PRIMARY KEY,
	cache_value VARCHAR(4000),
	expire_time TIMESTAMP
);

-- class sign-in: the classes' rules (application_code the class id; active_state 0 ended, 1 in use), the sign-ins and
-- the attendance of each student under a rule (sign_in_state 1 on time, 2 late) (org.solvera.components.signature)
CREATE TABLE IF NOT EXISTS sign_rule (
	rule_id VARCHAR(32) PRIMARY KEY,
	application_code VARCHAR(32) NOT NULL,
	active_state INT,
	sign_in_begin_time TIMESTAMP,
	sign_in_end_time TIMESTAMP,
	sign_out_begin_time TIMESTAMP,
	sign_out_end_time TIMESTAMP,
	single_sign_times INT,
	sign_interval_time INT,
	create_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS sign_stu (
	sign_stu_id VARCHAR(32) PRIMARY KEY,
	rule_id VARCHAR(32) NOT NULL,
	stu_id VARCHAR(32) NOT NULL,
	signin_date DATE,
	signin_time TIMESTAMP,
	signin_desc VARCHAR(255),
	signin_attr_group_id VARCHAR(64)
);
CREATE TABLE IF NOT EXISTS sign_attendance_stu (
	rule_id VARCHAR(32) NOT NULL,
	stu_id VARCHAR(32) NOT NULL,
	attendance_date DATE,
	create_time TIMESTAMP,
	sign_in_state INT,
	sign_in_time TIMESTAMP,
	sign_out_state INT,
	sign_out_time TIMESTAMP,
	PRIMARY KEY (rule_id, stu_id)
);

-- users' notes on objects such as a course's units, and their likes (org.solvera.components.notes); publish_state 1 public;
-- like_state 1 a like, else a dislike
CREATE TABLE IF NOT EXISTS nt_note (
	note_id VARCHAR(32) PRIMARY KEY,
	owner_id VARCHAR(32) NOT NULL,
	note_content VARCHAR(4000),
	publish_state INT,
	edit_user VARCHAR(64),
	edit_time TIMESTAMP,
	attach_id VARCHAR(64),
	org_code VARCHAR(32),
	org_field_parent_id VARCHAR(32),
	org_field_id VARCHAR(32),
	org_field_name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS nt_note_like (
	note_id VARCHAR(32) NOT NULL,
	user_id VARCHAR(32) NOT NULL,
	like_state INT,
	PRIMARY KEY (note_id, user_id)
);

-- users' suggestions (org.solvera.components.suggestion); auditing_state 0 not yet looked at
CREATE TABLE IF NOT EXISTS sg_suggestion (
	suggestion_id VARCHAR(32) PRIMARY KEY,
	suggestion_content VARCHAR(4000),
	create_user_id VARCHAR(32),
	create_time TIMESTAMP,
	auditing_state INT
);

-- the certificate tokens that BJCA's sign-on server has issued, answered by its stand-in (cn.org.bjca.uams.rest.spi.BjcaRestSdk)
CREATE TABLE IF NOT EXISTS bjca_token (
	token_id VARCHAR(64) PRIMARY KEY,
	uid VARCHAR(64),
	cn VARCHAR(128),
	uniqueid VARCHAR(64) NOT NULL,
	org_code VARCHAR(64),
	legal_person VARCHAR(64)
);

-- the shop (org.solvera.components.commodity), rows of the back office: classifies in a tree below 'root' (data.sql), each
-- with the commodity type whose attributes its commodities have (is_search 1: searched by); commodities (commodity_state 1 on
-- sale) with their attribute values, labels and what they grant (res_type COURSE, CLASS, ...); and the users' favourites
-- (favorite_state 1, 2 taken out) and shopping carts
CREATE TABLE IF NOT EXISTS com_classify (
	classify_id VARCHAR(32) PRIMARY KEY,
	parent_id VARCHAR(32),
	classify_name VARCHAR(128),
	type_id VARCHAR(32),
	order_num INT
);
CREATE TABLE IF NOT EXISTS com_type (
	type_id VARCHAR(32) PRIMARY KEY,
	type_name VARCHAR(128)
);
CREATE TABLE IF NOT EXISTS com_type_attr (
	attr_id VARCHAR(32) PRIMARY KEY,
	type_id VARCHAR(32) NOT NULL,
	attr_name VARCHAR(128),
	attr_values VARCHAR(1024),
	is_search INT,
	order_num INT
);
CREATE TABLE IF NOT EXISTS com_commodity (
	commodity_id VARCHAR(32) PRIMARY KEY,
	commodity_name VARCHAR(255),
	commodity_price DECIMAL(12, 2),
	commodity_state INT,
	classify_id VARCHAR(32),
	atta_code VARCHAR(32),
	desc_atta_id VARCHAR(32),
	default_atta_id VARCHAR(32),
	create_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS com_commodity_attr (
	commodity_id VARCHAR(32) NOT NULL,
	attr_id VARCHAR(32) NOT NULL,
	attr_value VARCHAR(255),
	PRIMARY KEY (commodity_id, attr_id)
);
CREATE TABLE IF NOT EXISTS com_commodity_label (
	commodity_id VARCHAR(32) NOT NULL,
	label_id VARCHAR(32) NOT NULL,
	PRIMARY KEY (commodity_id, label_id)
);
CREATE TABLE IF NOT EXISTS com_commodity_res (
	commodity_id VARCHAR(32) NOT NULL,
	res_id VARCHAR(32) NOT NULL,
	res_type VARCHAR(32),
	res_name VARCHAR(255),
	PRIMARY KEY (commodity_id, res_id)
);
CREATE TABLE IF NOT EXISTS com_favorite (
	favorite_id VARCHAR(32) PRIMARY KEY,
	commodity_id VARCHAR(32) NOT NULL,
	favorite_user_id VARCHAR(32) NOT NULL,
	favorite_time TIMESTAMP,
	favorite_state INT
);
CREATE TABLE IF NOT EXISTS com_shopping_cart (
	shopping_cart_id VARCHAR(32) PRIMARY KEY,
	commodity_id VARCHAR(32) NOT NULL,
	buy_user_id VARCHAR(32) NOT NULL,
	commodity_num INT,
	add_time TIMESTAMP
);

-- orders (org.solvera.components.order): order_state 1 unpaid (no payment completes here), 10 evaluated; is_delete 1 deleted,
-- 2 not; buy_channel 2 from the cart; each commodity bought with its name and price then and its snapshot, a stored JSON file
CREATE TABLE IF NOT EXISTS ord_order (
	order_id VARCHAR(32) PRIMARY KEY,
	user_id VARCHAR(32) NOT NULL,
	order_price DECIMAL(12, 2),
	order_state INT,
	is_delete INT,
	create_time TIMESTAMP,
	order_type INT,
	invoice_state INT,
	buy_channel INT
);
CREATE TABLE IF NOT EXISTS ord_order_commodity (
	order_commodity_id VARCHAR(32) PRIMARY KEY,
	order_id VARCHAR(32) NOT NULL,
	commodity_id VARCHAR(32),
	commodity_name VARCHAR(255),
	commodity_price DECIMAL(12, 2),
	commodity_num INT,
	commodity_snapshot VARCHAR(32)
);

-- payment ways (org.solvera.components.payment), rows of the back office
CREATE TABLE IF NOT EXISTS pay_payment_main (
	payment_main_id VARCHAR(32) PRIMARY KEY,
	payment_name VARCHAR(128),
	payment_code VARCHAR(64),
	order_num INT
);


-- play logs of coursewares (org.solvera.components.courseinfo.playdetail); play_length seconds from start to the last update
CREATE TABLE IF NOT EXISTS ci_courseware_play_detail (
	play_detail_id VARCHAR(32) PRIMARY KEY,
	user_id VARCHAR(32) NOT NULL,
	course_id VARCHAR(32),
	unit_id VARCHAR(32),
	courseware_id VARCHAR(32),
	play_start_time TIMESTAMP,
	play_end_time TIMESTAMP,
	play_length INT
);

-- checks (org.solvera.components.gtchecks): published tasks, time-limited where is_time is 1, the pinned one where is_top is
-- 1; their targets (target_service_code Course or Class, target_key the value that counts: coursetime, course or score) with
-- the required value of each range (course_elective, course_required; 1 online class, 2 face to face); the checks users drew
-- (pass_state 1 passed, 2 not), the users' targets per course or class and the values they brought
CREATE TABLE IF NOT EXISTS ck_check_base_info (
	check_id INT AUTO_INCREMENT PRIMARY KEY,
	check_name VARCHAR(255),
	check_begin_time TIMESTAMP,
	check_end_time TIMESTAMP,
	is_time INT DEFAULT 0,
	active_state INT,
	publish_state INT,
	is_top INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS ck_check_target (
	target_id INT AUTO_INCREMENT PRIMARY KEY,
	check_id INT NOT NULL,
	target_service_code VARCHAR(32),
	target_key VARCHAR(32),
	target_require_value INT DEFAULT 0
);
CREATE TABLE IF NOT EXISTS ck_check_target_range (
	target_id INT NOT NULL,
	range_name_code VARCHAR(64) NOT NULL,
	range_value INT,
	PRIMARY KEY (target_id, range_name_code)
);
CREATE TABLE IF NOT EXISTS ck_user_check (
	user_check_id INT AUTO_INCREMENT PRIMARY KEY,
	check_id INT NOT NULL,
	user_id VARCHAR(32) NOT NULL,
	check_progress VARCHAR(16) DEFAULT '0%' NOT NULL,
	pass_state INT DEFAULT 2,
	UNIQUE (check_id, user_id)
);
CREATE TABLE IF NOT EXISTS ck_user_target (
	user_target_id INT AUTO_INCREMENT PRIMARY KEY,
	user_id VARCHAR(32) NOT NULL,
	target_id INT NOT NULL,
	target_service_code VARCHAR(32),
	entity_id VARCHAR(64),
	entity_name VARCHAR(255),
	target_range_code VARCHAR(64),
	target_pass_time TIMESTAMP,
	current_require_value FLOAT DEFAULT 0,
	UNIQUE (user_id, target_id, entity_id)
);
CREATE TABLE IF NOT EXISTS ck_user_target_value (
	user_target_id INT NOT NULL,
	target_key VARCHAR(32) NOT NULL,
	target_value FLOAT,
	PRIMARY KEY (user_target_id, target_key)
);

-- advert positions (web and mobile) and their adverts (org.solvera.components.ad); publish_state 1 published;
-- ad_img the stored image, ad_url where the advert leads
CREATE TABLE IF NOT EXISTS ad_position (
	position_id VARCHAR(32) PRIMARY KEY,
	position_code VARCHAR(64) NOT NULL UNIQUE,
	position_name VARCHAR(128)
);
CREATE TABLE IF NOT EXISTS ad_advert (
	ad_id VARCHAR(32) PRIMARY KEY,
	position_id VARCHAR(32) NOT NULL,
	ad_name VARCHAR(255),
	ad_img VARCHAR(32),
	ad_url VARCHAR(500),
	publish_state INT,
	order_num INT
);

-- enterprises and their users (org.solvera.components.enterprise): audit_state 1 agreed, 2 waiting, 3 refused; an enterprise
-- registered on the portal waits for the back office (user_id who registered it); the back office invites a user with a
-- waiting en_enterprise_user row, which the user accepts or refuses
CREATE TABLE IF NOT EXISTS en_enterprise (
	enterprise_id VARCHAR(32) PRIMARY KEY,
	enterprise_name VARCHAR(255) NOT NULL UNIQUE,
	linkman VARCHAR(64),
	link_phone VARCHAR(32),
	address VARCHAR(255),
	audit_state INT,
	user_id VARCHAR(32),
	create_time TIMESTAMP
);
CREATE TABLE IF NOT EXISTS en_enterprise_user (
	enterprise_user_id VARCHAR(32) PRIMARY KEY,
	enterprise_id VARCHAR(32) NOT NULL,
	user_id VARCHAR(32) NOT NULL,
	audit_state INT,
	create_time TIMESTAMP
);
