/*
 * Declares create, read, update and delete operations on PersonViewModel records, plus an
 * unfiltered listing and a listing that takes RequestData.
 */
package com.acme.document.service.user;

import com.acme.common.data.model.RequestData;
import com.acme.document.service.model.user.PersonViewModel;

import java.util.List;

public interface PersonService {

	public PersonViewModel getPerson(Integer id);

	public PersonViewModel addPerson(PersonViewModel person);

	public PersonViewModel updatePerson(PersonViewModel person);

	public PersonViewModel deletePerson(PersonViewModel person);

	public List<PersonViewModel> getPeople();

	public List<PersonViewModel> getAllPersons(RequestData requestData);
	
	
	
	
}
