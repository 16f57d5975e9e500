/*
 * Holds one person's id, name, active flag, salary, birth date, last update time and grade. An
 * instance is either built empty and filled by setters, or built in one step by the full
 * constructor.
 */
package com.acme.document.service.model.user;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * A person of the sample person service.
 */
public class PersonViewModel {

	private int id;
	private String name;
	private boolean active;
	private BigDecimal salary;
	private LocalDate birthDate;
	private LocalDateTime lastUpdated;
	/**
	 * When the no-argument constructor is used and the grade is never set, it reads as the null
	 * character with code 0, not as a blank or a letter.
	 */
	private char grade;

	public PersonViewModel() {
	}

	public PersonViewModel(int id, String name, boolean active, BigDecimal salary, LocalDate birthDate,
			LocalDateTime lastUpdated, char grade) {
		this.id = id;
		this.name = name;
		this.active = active;
		this.salary = salary;
		this.birthDate = birthDate;
		this.lastUpdated = lastUpdated;
		this.grade = grade;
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

	/**
	 * This boolean getter uses the get prefix rather than is; java.beans introspection accepts
	 * either form, so the property still reads as active.
	 */
	public boolean getActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public BigDecimal getSalary() {
		return salary;
	}

	public void setSalary(BigDecimal salary) {
		this.salary = salary;
	}

	public LocalDate getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(LocalDate birthDate) {
		this.birthDate = birthDate;
	}

	public LocalDateTime getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(LocalDateTime lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public char getGrade() {
		return grade;
	}

	public void setGrade(char grade) {
		this.grade = grade;
	}
}
