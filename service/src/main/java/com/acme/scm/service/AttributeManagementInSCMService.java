package com.acme.scm.service;

import org.springframework.stereotype.Service;

/**
 * Attribute management of the scm engine, injected by the franchisee export (which calls nothing on it).
 */
@Service
public class AttributeManagementInSCMService extends ScmServiceSupport {
}
