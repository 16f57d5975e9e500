-- Year end of the document database (YearEndServiceImpl): the engines whose last-year data waits to be copied, and the procedures that queue and copy it. Statements end with $$.
CREATE TABLE IF NOT EXISTS engine_database_name (EngineName VARCHAR(50) NOT NULL, OldDataBaseName VARCHAR(64) NOT NULL, NewDataBaseName VARCHAR(64),
 PRIMARY KEY (EngineName, OldDataBaseName))$$
-- With copyOption 3 (copy too), every database named <db>_<last year code> beside a database <db> is queued to be copied into <db>.
CREATE OR REPLACE PROCEDURE year_end_app_process(IN copyOption INT, IN finYearCode INT)
BEGIN
 IF copyOption = 3 THEN
  INSERT IGNORE INTO engine_database_name (EngineName, OldDataBaseName, NewDataBaseName)
  SELECT n.SCHEMA_NAME, o.SCHEMA_NAME, n.SCHEMA_NAME FROM information_schema.SCHEMATA o JOIN information_schema.SCHEMATA n
   ON o.SCHEMA_NAME = CONCAT(n.SCHEMA_NAME, '_', finYearCode - 1);
 END IF;
END$$
-- Copies the rows of every table of oldDb that newDb also has (same columns) into newDb, keeping rows newDb already holds.
CREATE OR REPLACE PROCEDURE year_end_copy_app_data(IN oldDb VARCHAR(64), IN newDb VARCHAR(64), IN engine VARCHAR(50), IN docDb VARCHAR(64))
BEGIN
 DECLARE done INT DEFAULT 0;
 DECLARE tbl VARCHAR(64);
 DECLARE tables CURSOR FOR SELECT o.TABLE_NAME FROM information_schema.TABLES o JOIN information_schema.TABLES n ON n.TABLE_NAME = o.TABLE_NAME
  WHERE o.TABLE_SCHEMA = oldDb AND n.TABLE_SCHEMA = newDb AND o.TABLE_TYPE = 'BASE TABLE' AND n.TABLE_TYPE = 'BASE TABLE'
  AND (SELECT GROUP_CONCAT(COLUMN_NAME ORDER BY ORDINAL_POSITION) FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = oldDb AND TABLE_NAME = o.TABLE_NAME)
   = (SELECT GROUP_CONCAT(COLUMN_NAME ORDER BY ORDINAL_POSITION) FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = newDb AND TABLE_NAME = o.TABLE_NAME);
 DECLARE CONTINUE HANDLER FOR NOT FOUND SET done = 1;
 IF oldDb <> newDb THEN
  OPEN tables;
  copying: LOOP
   FETCH tables INTO tbl;
   IF done THEN LEAVE copying; END IF;
   SET @copy = CONCAT('INSERT IGNORE INTO `', newDb, '`.`', tbl, '` SELECT * FROM `', oldDb, '`.`', tbl, '`');
   PREPARE stmt FROM @copy;
   EXECUTE stmt;
   DEALLOCATE PREPARE stmt;
  END LOOP;
  CLOSE tables;
 END IF;
END$$
