/*
 * Registers an empty Spring service bean that declares no fields or methods.
 */
package com.acme.document.service.bpmWrapper;

import org.springframework.stereotype.Service;

@Service
public class FormWrapperService {

}
