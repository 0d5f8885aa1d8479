-- Tables that other programs fill (MT4/MT5 data sync, CRM funding) and this service only reads,
-- and the balance statistics that the statistics timer keeps.

CREATE TABLE IF NOT EXISTS mt4_users (
    login BIGINT NOT NULL,
    server VARCHAR(64) NOT NULL,
    `group` VARCHAR(64),
    name VARCHAR(128),
    country VARCHAR(64),
    comment VARCHAR(255),
    balance DECIMAL(20, 2) NOT NULL DEFAULT 0,
    PRIMARY KEY (login, server)
);

CREATE TABLE IF NOT EXISTS mt5_users (
    login BIGINT NOT NULL,
    server VARCHAR(64) NOT NULL,
    `group` VARCHAR(64),
    name VARCHAR(128),
    country VARCHAR(64),
    comment VARCHAR(255),
    balance DECIMAL(20, 2) NOT NULL DEFAULT 0,
    PRIMARY KEY (login, server)
);

-- close_time is NULL while the trade is open
CREATE TABLE IF NOT EXISTS mt4_trades (
    `order` BIGINT NOT NULL,
    login BIGINT NOT NULL,
    server VARCHAR(64) NOT NULL,
    symbol VARCHAR(32),
    cmd INT,
    volume DECIMAL(20, 2),
    open_time DATETIME,
    open_price DECIMAL(20, 5),
    sl DECIMAL(20, 5),
    tp DECIMAL(20, 5),
    close_time DATETIME,
    close_price DECIMAL(20, 5),
    profit DECIMAL(20, 2),
    comment VARCHAR(255),
    PRIMARY KEY (`order`, server),
    KEY (login, server),
    KEY (close_time)
);

CREATE TABLE IF NOT EXISTS mt5_trades (
    `order` BIGINT NOT NULL,
    login BIGINT NOT NULL,
    server VARCHAR(64) NOT NULL,
    symbol VARCHAR(32),
    cmd INT,
    volume DECIMAL(20, 2),
    open_time DATETIME,
    open_price DECIMAL(20, 5),
    sl DECIMAL(20, 5),
    tp DECIMAL(20, 5),
    close_time DATETIME,
    close_price DECIMAL(20, 5),
    profit DECIMAL(20, 2),
    comment VARCHAR(255),
    PRIMARY KEY (`order`, server),
    KEY (login, server),
    KEY (close_time)
);

-- platform: MT4 or MT5
CREATE TABLE IF NOT EXISTS deposits (
    id BIGINT NOT NULL AUTO_INCREMENT,
    platform VARCHAR(8) NOT NULL,
    login BIGINT NOT NULL,
    server VARCHAR(64) NOT NULL,
    amount DECIMAL(20, 2) NOT NULL,
    deposit_time DATETIME NOT NULL,
    PRIMARY KEY (id),
    KEY (platform, login, server),
    KEY (deposit_time)
);

CREATE TABLE IF NOT EXISTS risk_balance_statistics (
    id BIGINT NOT NULL AUTO_INCREMENT,
    platform VARCHAR(8) NOT NULL,
    login BIGINT NOT NULL,
    server VARCHAR(64) NOT NULL,
    balance DECIMAL(20, 2) NOT NULL DEFAULT 0,
    sum_deposit DECIMAL(20, 2) NOT NULL DEFAULT 0,
    create_time DATETIME,
    update_time DATETIME,
    PRIMARY KEY (id),
    UNIQUE KEY (platform, login, server)
);

-- Statistics windows of the balance statistics timer (RiskBbiConfigTable), made here so that its start rows are
-- in place before the first run: the first run counts from end_time on.
CREATE TABLE IF NOT EXISTS risk_bbi_config (
    id BIGINT NOT NULL AUTO_INCREMENT,
    `key` VARCHAR(255),
    start_time DATETIME,
    end_time DATETIME,
    PRIMARY KEY (id),
    UNIQUE KEY (`key`)
);

INSERT IGNORE INTO risk_bbi_config (`key`, start_time, end_time) VALUES
    ('BALANCE_STATISTICS_TIME_MT4', '1970-01-02 00:00:00', '1970-01-02 00:00:00'),
    ('BALANCE_STATISTICS_TIME_MT5', '1970-01-02 00:00:00', '1970-01-02 00:00:00');
