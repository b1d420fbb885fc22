-- Tables that JdbcUtil writes in the fbi database.
CREATE TABLE IF NOT EXISTS fbc_fbistats_pub_info1 (
	job_id BIGINT,
	site_id BIGINT,
	work_id BIGINT,
	date_type VARCHAR(64),
	action_type VARCHAR(16),
	url_md5 VARCHAR(255),
	create_time DATETIME
);

CREATE TABLE IF NOT EXISTS fbc_fbistats_pub_info2 LIKE fbc_fbistats_pub_info1;

CREATE TABLE IF NOT EXISTS fbc_fbistats_pub_info_exception (
	exception VARCHAR(3000),
	create_time DATETIME
);
