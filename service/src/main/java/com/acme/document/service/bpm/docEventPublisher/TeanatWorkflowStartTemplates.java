/*
 * Answers whether a tenant's document template is on a hard-coded allow-list for starting
 * workflows.
 */
package com.acme.document.service.bpm.docEventPublisher;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;

public class TeanatWorkflowStartTemplates {
    // tenant code -> document template codes that may start a workflow
    private static Map<Integer,List<Integer>> mapOfTenantwiseAllowedTemplateList = new ConcurrentHashMap<>();

    /**
     * Each call re-puts the lists for tenants 1 and 2 into the shared static map before looking
     * the tenant up, and an unknown tenant returns false. Templates match by compareTo, so for
     * tenant 1 template 501 gives true and template 3 gives false.
     */
    public static boolean checkWorkflowCanStartFromTemplate(Integer tenantCode, Integer templateCode) {

        List<Integer> tenantOneTemplates = Arrays.asList(4,5,501,502,77,
                29,10,11,109,22,64);
        List<Integer> tenantTwoTemplates = Arrays.asList(4,5,501,502,77,
                29,10,11,109,22,64);

        mapOfTenantwiseAllowedTemplateList.put(1, tenantOneTemplates);
        mapOfTenantwiseAllowedTemplateList.put(2, tenantTwoTemplates);
        List<Integer> tenantListOfTemplates = mapOfTenantwiseAllowedTemplateList.get(tenantCode);
        if( tenantListOfTemplates == null ) {
            return false;
        }
        return (tenantListOfTemplates.stream().anyMatch(t -> t.compareTo(templateCode) == 0));
    }
}
