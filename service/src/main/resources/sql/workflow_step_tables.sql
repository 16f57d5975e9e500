-- Workflow step notifications and outcomes: every column is part of the entity id, but MariaDB keys are limited to 3072 bytes, so the key holds the codes only.
CREATE TABLE IF NOT EXISTS workflow_step_notification (notificationCode INT NOT NULL, workflowOwnCode INT NOT NULL, stepCode INT NOT NULL, tenantCode INT NOT NULL,
 name VARCHAR(50) NOT NULL, description VARCHAR(200), status INT, conditionExpression VARCHAR(300), messageExpression VARCHAR(300), subType INT, watcherMsgExpr VARCHAR(300),
 PRIMARY KEY (notificationCode, workflowOwnCode, stepCode, tenantCode));
CREATE TABLE IF NOT EXISTS workflow_step_outcome (outcomeCode INT NOT NULL, workflowCode INT NOT NULL, stepCode INT NOT NULL, tenantCode INT NOT NULL,
 processVariableName VARCHAR(500), name VARCHAR(100), description VARCHAR(200), expression VARCHAR(500), fieldNo INT NOT NULL, blockNo INT NOT NULL, fieldType INT NOT NULL, visible BIT NOT NULL,
 PRIMARY KEY (outcomeCode, workflowCode, stepCode, tenantCode));
