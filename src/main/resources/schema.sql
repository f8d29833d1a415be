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
