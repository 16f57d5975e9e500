package com.acme.scm.data.repository;

/**
 * The scm engine's repository under the name some services inject it by.
 */
public interface ScmRepository extends SCMDataRepository {
}
