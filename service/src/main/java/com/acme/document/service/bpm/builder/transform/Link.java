/*
 * A plain mutable holder for one directed link from a source step to a target step, where both
 * steps are identified by integer codes. It also carries an id, a name, an optional condition
 * expression and a jump flag. There is no validation, so every field simply keeps its default (0,
 * null or false) until its setter is called.
 */
package com.acme.document.service.bpm.builder.transform;

public class Link {
    private int id;

    private String name;

    private int sourceStepCode;

    private int targetStepCode;

    private String conditionExpression;

    /**
     * Exposed as the bean property "jumpLink" through isJumpLink and setJumpLink, not as
     * "isJumpLink".
     */
    private boolean isJumpLink;

    public Link() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSourceStepCode() {
        return sourceStepCode;
    }

    public void setSourceStepCode(int sourceStepCode) {
        this.sourceStepCode = sourceStepCode;
    }

    public int getTargetStepCode() {
        return targetStepCode;
    }

    public void setTargetStepCode(int targetStepCode) {
        this.targetStepCode = targetStepCode;
    }

    public String getConditionExpression() {
        return conditionExpression;
    }

    public void setConditionExpression(String conditionExpression) {
        this.conditionExpression = conditionExpression;
    }

    public boolean isJumpLink() {
        return isJumpLink;
    }

    public void setJumpLink(boolean jumpLink) {
        isJumpLink = jumpLink;
    }

    @Override
    public String toString() {
        // The text leaves out name and the jump flag, and a missing expression prints as "null";
        // for example id 3 from step 10 to step 20 gives "Id : 3 Link 10 -> 20 Expression : null".
        StringBuilder sb = new StringBuilder();
        sb.append("Id : " )
                .append(id)
                .append(" Link ")
                .append(sourceStepCode)
                .append(" -> ")
                .append(targetStepCode)
                .append(" Expression : ")
                .append(conditionExpression);
        return sb.toString();
    }
}
