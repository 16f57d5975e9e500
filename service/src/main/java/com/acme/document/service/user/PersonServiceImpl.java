/*
 * Keeps people in a static, process-wide CopyOnWriteArrayList that is shared by every instance and
 * seeded with sample entries when the class loads. Lookups stream over the list. The methods that
 * change it are synchronized, so the duplicate-name check in addPerson and the find-then-replace
 * in updatePerson run as one step against each other. Reads are not synchronized and rely on the
 * list's snapshot iteration, so a reader may see the list just before or just after a write.
 */
package com.acme.document.service.user;

import com.acme.common.data.model.AcmeException;
import com.acme.common.data.model.RequestData;
import com.acme.document.service.model.user.PersonViewModel;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class PersonServiceImpl implements PersonService {

	/**
	 * The list is static, so every bean instance and every caller works on the same data for the
	 * life of the class loader.
	 */
	private static List<PersonViewModel> list = new CopyOnWriteArrayList<>();
	static {
		// The seed timestamps are computed from LocalDateTime.now() at class-load time, so they
		// are relative to when the class was first loaded.
		PersonViewModel person = new PersonViewModel(1, "Ravi", true,
				new BigDecimal(10000), LocalDate.of(1980, 5, 4),
				LocalDateTime.now().minusMinutes(23), 'A');
		list.add(person);

		person = new PersonViewModel(2, "Raj", true, new BigDecimal(5000),
				LocalDate.of(1990, 5, 4), LocalDateTime.now().minusHours(12),
				'Q');

		person = new PersonViewModel(2, "Sachin", true, new BigDecimal(1000),
				LocalDate.of(1990, 5, 4), LocalDateTime.now().minusDays(12),
				'A');
		list.add(person);
	}

	@Override
	public PersonViewModel getPerson(Integer id) {
		// Returns the first entry whose id matches, or null when none does, so callers must handle
		// null.
		return list.stream().filter(p -> p.getId() == id).findFirst()
				.orElse(null);
	}

	@Override
	public synchronized PersonViewModel addPerson(PersonViewModel person) {
		String personName = person.getName();
		// Names are compared ignoring case, so adding "ravi" fails while "Ravi" is present. An
		// AcmeException is thrown, and the list is left unchanged.
		boolean personAlreadyPresent = list.stream()
				.filter(p -> p.getName().equalsIgnoreCase(personName)).findAny()
				.isPresent();
		if (personAlreadyPresent) {
			throw new AcmeException("Person with name " + personName
					+ " already present in the list");
		}
		list.add(person);
		return person;
	}

	@Override
	public synchronized PersonViewModel updatePerson(PersonViewModel person) {
		// Works as an upsert: an unknown id is appended at the end, and a known id is replaced at
		// the same index so the list order is kept.
		PersonViewModel personFound = list.stream()
				.filter(p -> p.getId() == person.getId()).findFirst()
				.orElse(null);
		if (personFound == null) {
			list.add(person);
		} else {
			// indexOf finds the position of the matched element by equals. The removal and the
			// insert at that index together swap the entry in place.
			int index = list.indexOf(personFound);
			list.remove(index);
			list.add(index, person);
		}
		return person;
	}

	@Override
	public synchronized PersonViewModel deletePerson(PersonViewModel person) {

		// A null argument is rejected. Otherwise list.remove matches by equals, and the same
		// object is returned whether or not anything was removed.
		if (person == null) {
			throw new AcmeException(" Person is not valid");
		}
		list.remove(person);
		return person;

	}

	@Override
	public List<PersonViewModel> getPeople() {

		// Returns the shared list itself, not a copy, so changes made through it affect the data
		// every other method sees.
		return list;
	}

	@Override
	public List<PersonViewModel> getAllPersons(RequestData requestData) {

		// Takes every entry in the list and sorts them by name.
		return list
				.stream()
				.sorted((p1, p2) -> p1.getName().compareTo(p2.getName()))
				.collect(Collectors.toList());
	}
}
