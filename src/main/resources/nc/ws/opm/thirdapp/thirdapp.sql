-- 第三方应用及其关联的API
create table opm_thirdapp (
	app_id varchar(64) not null primary key,
	app_name varchar(200)
);

create table opm_relateapi (
	app_id varchar(64) not null,
	apiuri varchar(500)
);
