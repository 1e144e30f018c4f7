CREATE TABLE IF NOT EXISTS app_user (
  user_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  dept_id BIGINT,
  user_name VARCHAR(30) NOT NULL,
  nick_name VARCHAR(30),
  email VARCHAR(50),
  phonenumber VARCHAR(11),
  sex CHAR(1),
  avatar VARCHAR(255),
  head_img VARCHAR(255),
  password VARCHAR(100),
  del_flag CHAR(1) DEFAULT '0',
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_user_opus (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  classify_id BIGINT,
  title VARCHAR(100),
  play_url VARCHAR(255),
  cover_img VARCHAR(255),
  audio_url VARCHAR(255),
  play_count BIGINT DEFAULT 0,
  status CHAR(1) DEFAULT '0',
  approve_state CHAR(1) DEFAULT '1',
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_like_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  opus_id BIGINT,
  opus_user_id BIGINT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_collect (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  opus_id BIGINT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_opus_classify (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS app_play_log (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  opus_id BIGINT,
  play_url VARCHAR(255),
  title VARCHAR(100),
  cover_img VARCHAR(255),
  user_id BIGINT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_comment (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  opus_id BIGINT,
  user_id BIGINT,
  content VARCHAR(500),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_fans (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  fans_id BIGINT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_feedback (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  content VARCHAR(500),
  reply VARCHAR(500),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_notify (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  title VARCHAR(100),
  content VARCHAR(2000),
  user_id BIGINT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS app_user_message (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT,
  opus_user_id BIGINT,
  opus_id BIGINT,
  content VARCHAR(500),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- 管理员 admin / admin123
INSERT IGNORE INTO app_user (user_id, user_name, nick_name, password) VALUES (1, 'admin', '管理员', '$2a$10$5mQwTGUtkBkWHqXqrlGWouR4X1xFFTxwBr/02a5oJxa3lXGCoXexi');
INSERT IGNORE INTO app_opus_classify (id, name) VALUES (1, '推荐'), (2, '搞笑'), (3, '美食'), (4, '旅行');
